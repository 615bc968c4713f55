package com.lanritix.anime5kwallpapers;

import android.view.View;

/**
 * Submit button handler; it calls undo() on the fragment's editor.
 */
class AddWallpaperSubmitClickListener implements View.OnClickListener {
    final AddWallpaperFragment fragment;

    AddWallpaperSubmitClickListener(AddWallpaperFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        fragment.editor.undo();
    }
}
