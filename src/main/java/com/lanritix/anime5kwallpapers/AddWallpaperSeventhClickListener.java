package com.lanritix.anime5kwallpapers;

import android.view.View;

class AddWallpaperSeventhClickListener implements View.OnClickListener {
    final AddWallpaperFragment fragment;

    AddWallpaperSeventhClickListener(AddWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submitWallpaper();
    }
}
