package com.lanritix.anime5kwallpapers;

import android.view.View;

/**
 * Click handler that opens the dialog for the user's own review.
 */
class ReviewClickListener implements View.OnClickListener {
    final SingleWallpaperFragment fragment;

    ReviewClickListener(SingleWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showReviewDialog();
    }
}
