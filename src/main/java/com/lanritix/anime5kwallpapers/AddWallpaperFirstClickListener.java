package com.lanritix.anime5kwallpapers;

import android.view.View;

class AddWallpaperFirstClickListener implements View.OnClickListener {
    final AddWallpaperFragment fragment;

    AddWallpaperFirstClickListener(AddWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.editor.setOutdent();
    }
}
