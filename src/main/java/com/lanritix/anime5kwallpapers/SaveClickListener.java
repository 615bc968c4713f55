package com.lanritix.anime5kwallpapers;

import android.view.View;

/**
 * Click handler that saves the wallpaper's image, then shares it or opens "Set as" by its mode.
 */
class SaveClickListener implements View.OnClickListener {
    final SingleWallpaperFragment fragment;
    final int mode;

    SaveClickListener(SingleWallpaperFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        fragment.saveImage(mode, new InterstitialReloadListener(this));
    }
}
