/*
 * Forwards a loaded review list straight to the fragment's showReviews, leaving all display work
 * to the fragment.
 */
package com.lanritix.anime5kwallpapers;

import java.util.List;

class ReviewListCallback implements Review.ListCallback {
    final SingleWallpaperFragment fragment;
    
    ReviewListCallback(final SingleWallpaperFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onReviews(final List<Review> list) {
        this.fragment.showReviews(list);
    }
}
