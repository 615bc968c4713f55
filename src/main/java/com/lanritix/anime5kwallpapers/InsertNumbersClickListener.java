/*
 * Editor toolbar button that calls setNumbers on the fragment's editor, which is read again on
 * every click.
 */
package com.lanritix.anime5kwallpapers;

import android.view.View;

class InsertNumbersClickListener implements View.OnClickListener {
    final AddWallpaperFragment fragment;

    InsertNumbersClickListener(AddWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.editor.setNumbers();
    }
}
