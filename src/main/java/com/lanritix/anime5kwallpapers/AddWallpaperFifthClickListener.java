package com.lanritix.anime5kwallpapers;

import android.view.View;

class AddWallpaperFifthClickListener implements View.OnClickListener {
    final AddWallpaperFragment fragment;

    AddWallpaperFifthClickListener(AddWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.editor.setBlockquote();
    }
}
