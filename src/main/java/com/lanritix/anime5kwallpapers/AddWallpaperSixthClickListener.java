package com.lanritix.anime5kwallpapers;

import android.view.View;

class AddWallpaperSixthClickListener implements View.OnClickListener {
    final AddWallpaperFragment fragment;

    AddWallpaperSixthClickListener(AddWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.editor.setBullets();
    }
}
