package com.lanritix.anime5kwallpapers;

/**
 * Shows the list and the user's own review again once it is posted; a failure was already shown to
 * the user.
 */
class ReviewSubmitCallback implements Review.SubmitCallback {
    final SingleWallpaperFragment fragment;

    ReviewSubmitCallback(SingleWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        fragment.reloadReviews();
        fragment.loadReviews();
    }

    @Override
    public void onFailure() {
    }
}
