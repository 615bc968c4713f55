package com.lanritix.anime5kwallpapers;

import android.view.View;

class AddWallpaperEighthClickListener implements View.OnClickListener {
    final AddWallpaperFragment fragment;

    AddWallpaperEighthClickListener(AddWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.editor.setNumbers();
    }
}
