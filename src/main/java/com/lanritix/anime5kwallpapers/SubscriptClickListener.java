/*
 * Toggles subscript in the upload form's rich-text editor by calling setSubscript on the
 * fragment's editor field when the button is clicked.
 */
package com.lanritix.anime5kwallpapers;

import android.view.View;

class SubscriptClickListener implements View.OnClickListener {
    final AddWallpaperFragment fragment;

    SubscriptClickListener(AddWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.editor.setSubscript();
    }
}
