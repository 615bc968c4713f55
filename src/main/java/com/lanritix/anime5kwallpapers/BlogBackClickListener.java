package com.lanritix.anime5kwallpapers;

import android.view.View;

/**
 * Toolbar navigation handler that closes the news list.
 */
class BlogBackClickListener implements View.OnClickListener {
    final BlogActivity blogActivity;

    BlogBackClickListener(BlogActivity blogActivity) {
        this.blogActivity = blogActivity;
    }

    @Override
    public void onClick(View view) {
        blogActivity.finish();
    }
}
