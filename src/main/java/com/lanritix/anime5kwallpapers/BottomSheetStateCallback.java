/*
 * Plays the fragment's expand-button animation when its bottom sheet settles fully open or fully
 * closed. The button and both animations are read from the fragment at that moment, so they must
 * be set before any state change arrives.
 */
package com.lanritix.anime5kwallpapers;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

class BottomSheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    final SingleWallpaperFragment fragment;

    BottomSheetStateCallback(SingleWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        // Dragging, settling and hidden states fall through unhandled and start no animation.
        switch (newState) {
            case BottomSheetBehavior.STATE_EXPANDED:
                fragment.expandButton.startAnimation(fragment.expandForwardAnim);
                break;
            case BottomSheetBehavior.STATE_COLLAPSED:
                fragment.expandButton.startAnimation(fragment.expandBackwardAnim);
                break;
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
