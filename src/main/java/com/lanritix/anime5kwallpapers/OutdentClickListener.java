/*
 * Editor toolbar button that calls setOutdent on the fragment's editor, which must be set before
 * the first click.
 */
package com.lanritix.anime5kwallpapers;

import android.view.View;

class OutdentClickListener implements View.OnClickListener {
    final AddWallpaperFragment fragment;

    OutdentClickListener(AddWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.editor.setOutdent();
    }
}
