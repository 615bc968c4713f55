/*
 * Shows a loaded user rating on the fragment's stars, cast to int; a rating without a value leaves
 * the stars untouched.
 */
package com.lanritix.anime5kwallpapers;

class RatingStarsCallback implements UserRating.RatingListener {
    final SingleWallpaperFragment fragment;
    
    RatingStarsCallback(final SingleWallpaperFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onRating(final UserRating rating) {
        if (rating.hasValue) {
            this.fragment.updateStars((int)rating.value);
        }
    }
}
