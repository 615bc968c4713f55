/*
 * Editor toolbar button that calls setBullets on the fragment's editor, which is read again on
 * every click.
 */
package com.lanritix.anime5kwallpapers;

import android.view.View;

class InsertBulletsClickListener implements View.OnClickListener {
    final AddWallpaperFragment fragment;

    InsertBulletsClickListener(AddWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.editor.setBullets();
    }
}
