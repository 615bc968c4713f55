package com.lanritix.anime5kwallpapers;

import android.view.View;

/**
 * Redo button handler; it calls redo() on the fragment's editor.
 */
class RedoClickListener implements View.OnClickListener {
    final AddWallpaperFragment fragment;

    RedoClickListener(AddWallpaperFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.editor.redo();
    }
}
