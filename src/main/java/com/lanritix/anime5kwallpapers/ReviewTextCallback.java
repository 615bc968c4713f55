/*
 * Prefills the fragment's review input with the loaded review's text, and leaves the input
 * untouched when no review exists.
 */
package com.lanritix.anime5kwallpapers;

class ReviewTextCallback implements Review.SingleCallback {
    final SingleWallpaperFragment fragment;
    
    ReviewTextCallback(final SingleWallpaperFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onReview(final Review review) {
        if (review.exists) {
            fragment.reviewInput.setText(review.text);
        }
    }
}
