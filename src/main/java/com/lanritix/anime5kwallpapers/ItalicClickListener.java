/*
 * Toggles italics in the upload form's rich-text editor by calling setItalic on the fragment's
 * editor field when the button is clicked.
 */
package com.lanritix.anime5kwallpapers;

import android.view.View;

class ItalicClickListener implements View.OnClickListener {
    final AddWallpaperFragment fragment;

    ItalicClickListener(AddWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.editor.setItalic();
    }
}
