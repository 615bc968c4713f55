package com.lanritix.anime5kwallpapers;

import android.view.View;

/**
 * Cancel button handler; it calls redo() on the fragment's editor.
 */
class AddWallpaperCancelClickListener implements View.OnClickListener {
    final AddWallpaperFragment fragment;

    AddWallpaperCancelClickListener(AddWallpaperFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.editor.redo();
    }
}
