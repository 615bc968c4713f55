/*
 * Applies the editor's strikethrough command to the add-wallpaper fragment's editor on each click
 * of the bound view.
 */
package com.lanritix.anime5kwallpapers;

import android.view.View;

class StrikethroughClickListener implements View.OnClickListener {
    final AddWallpaperFragment fragment;

    StrikethroughClickListener(AddWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.editor.setStrikeThrough();
    }
}
