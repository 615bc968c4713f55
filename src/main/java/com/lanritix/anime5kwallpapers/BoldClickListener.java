/*
 * Toggles bold in the upload form's rich-text editor by calling setBold on the fragment's editor
 * field when the button is clicked.
 */
package com.lanritix.anime5kwallpapers;

import android.view.View;

class BoldClickListener implements View.OnClickListener {
    final AddWallpaperFragment fragment;

    BoldClickListener(AddWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.editor.setBold();
    }
}
