/*
 * Opens SingleNewsArticleActivity when a blog row is tapped, passing every post id, the tapped
 * position and the news section title.
 */
package com.lanritix.anime5kwallpapers;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BlogItemClickListener implements AdapterView.OnItemClickListener {
    final BlogActivity blogActivity;

    BlogItemClickListener(BlogActivity blogActivity) {
        this.blogActivity = blogActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(blogActivity.activity, SingleNewsArticleActivity.class);
        // The position is passed as received, so it must index the same order as the array
        // returned by getPostIds.
        intent.putExtra(SingleNewsArticleActivity.EXTRA_POST_IDS, blogActivity.getPostIds());
        intent.putExtra(SingleNewsArticleActivity.EXTRA_POSITION, position);
        intent.putExtra(SingleNewsArticleActivity.EXTRA_SECTION_TITLE, blogActivity.getString(R.string.news));
        blogActivity.startActivity(intent);
    }
}
