/*
 * Forwards a click to the fragment's editor as setSuperscript; the editor must exist before any
 * click.
 */
package com.lanritix.anime5kwallpapers;

import android.view.View;

class SuperscriptClickListener implements View.OnClickListener {
    final AddWallpaperFragment fragment;

    SuperscriptClickListener(AddWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.editor.setSuperscript();
    }
}
