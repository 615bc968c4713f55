package com.lanritix.anime5kwallpapers;

import android.widget.RatingBar;

/**
 * Sends the stars the user picks; stars set from a loaded rating are not sent back.
 */
class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final SingleWallpaperFragment fragment;

    RatingChangeListener(SingleWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (fromUser) {
            fragment.sendRating((int) rating);
        }
    }
}
