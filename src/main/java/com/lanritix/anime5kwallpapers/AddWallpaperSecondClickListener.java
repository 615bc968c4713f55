package com.lanritix.anime5kwallpapers;

import android.view.View;

class AddWallpaperSecondClickListener implements View.OnClickListener {
    final AddWallpaperFragment fragment;
    
    AddWallpaperSecondClickListener(final AddWallpaperFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(final View view) {
        fragment.editor.setAlignLeft();
    }
}
