/*
 * Opens CommentsActivity for the fragment's article, passing as "url" the base URL plus "news/"
 * and the article id, e.g. id 42 gives BASE_URL + "news/42".
 */
package com.lanritix.anime5kwallpapers;

import android.content.Intent;
import android.view.View;

class CommentsClickListener implements View.OnClickListener {
    final ArticleFragment fragment;

    CommentsClickListener(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), CommentsActivity.class);
        intent.putExtra("url", AppConfig.BASE_URL + "news/" + fragment.articleId);
        fragment.startActivity(intent);
    }
}
