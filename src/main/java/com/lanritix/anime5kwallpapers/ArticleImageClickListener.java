package com.lanritix.anime5kwallpapers;

import android.content.Intent;
import android.view.View;

/**
 * Click handler that opens all of the article's images full screen, at the first.
 */
class ArticleImageClickListener implements View.OnClickListener {
    final ArticleFragment fragment;

    ArticleImageClickListener(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), FullScreenImage.class);
        intent.putExtra(FullScreenImage.EXTRA_IMAGE_URLS, fragment.article.images);
        fragment.startActivity(intent);
    }
}
