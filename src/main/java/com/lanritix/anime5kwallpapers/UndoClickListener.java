package com.lanritix.anime5kwallpapers;

import android.view.View;

/**
 * Undo button handler; it calls undo() on the fragment's editor.
 */
class UndoClickListener implements View.OnClickListener {
    final AddWallpaperFragment fragment;

    UndoClickListener(AddWallpaperFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        fragment.editor.undo();
    }
}
