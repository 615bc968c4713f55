package com.lanritix.anime5kwallpapers;

/**
 * Shows the list again once the user's review is posted; a failure was already shown to the user.
 */
class ReviewSubmitCallback implements Review.SubmitCallback {
    final SingleWallpaperFragment fragment;

    ReviewSubmitCallback(SingleWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        fragment.reloadReviews();
    }

    @Override
    public void onFailure() {
    }
}
