/*
 * Left-align button handler: forwards each click to the fragment's editor, which must be set
 * before the first click.
 */
package com.lanritix.anime5kwallpapers;

import android.view.View;

class AlignLeftClickListener implements View.OnClickListener {
    final AddWallpaperFragment fragment;
    
    AlignLeftClickListener(final AddWallpaperFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(final View view) {
        fragment.editor.setAlignLeft();
    }
}
