/*
 * Puts loaded reviews into the fragment's adapter and swaps it into the recycler view, keeping
 * existing views. reviewAdapter must be a ReviewAdapter, or the cast throws.
 */
package com.lanritix.anime5kwallpapers;

import java.util.List;

class ReviewListAdapterCallback implements Review.ListCallback {
    final SingleWallpaperFragment fragment;
    
    ReviewListAdapterCallback(final SingleWallpaperFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onReviews(final List<Review> list) {
        ((ReviewAdapter) fragment.reviewAdapter).setReviews(list);
        fragment.recyclerView.swapAdapter(fragment.reviewAdapter, false);
    }
}
