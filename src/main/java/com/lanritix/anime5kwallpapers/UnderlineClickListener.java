package com.lanritix.anime5kwallpapers;

import android.view.View;

/**
 * Editor toolbar button forwarding the click to the editor.
 */
class UnderlineClickListener implements View.OnClickListener {
    final AddWallpaperFragment fragment;

    UnderlineClickListener(AddWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.editor.setUnderline();
    }
}
