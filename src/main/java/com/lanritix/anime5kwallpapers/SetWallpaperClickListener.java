/*
 * Button handler that applies the wallpaper by handing the click to the fragment's
 * setWallpaperFromCache method.
 */
package com.lanritix.anime5kwallpapers;

import android.view.View;

class SetWallpaperClickListener implements View.OnClickListener {
    final SingleWallpaperFragment owner;

    SetWallpaperClickListener(SingleWallpaperFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.setWallpaperFromCache();
    }
}
