package com.lanritix.anime5kwallpapers;

import android.view.View;

/**
 * Click handler that applies the wallpaper from the cached image.
 */
class ActionClickListener implements View.OnClickListener {
    final SingleWallpaperFragment owner;

    ActionClickListener(SingleWallpaperFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.setWallpaperFromCache();
    }
}
