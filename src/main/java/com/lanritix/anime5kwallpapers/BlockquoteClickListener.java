/*
 * Blockquote button handler: forwards each click to the fragment's editor, which must be set
 * before any click.
 */
package com.lanritix.anime5kwallpapers;

import android.view.View;

class BlockquoteClickListener implements View.OnClickListener {
    final AddWallpaperFragment fragment;

    BlockquoteClickListener(AddWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.editor.setBlockquote();
    }
}
