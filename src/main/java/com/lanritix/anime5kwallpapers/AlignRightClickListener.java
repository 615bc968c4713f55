/*
 * Right-align button handler: forwards each click to the fragment's editor, which must be set
 * before the first click.
 */
package com.lanritix.anime5kwallpapers;

import android.view.View;

class AlignRightClickListener implements View.OnClickListener {
    final AddWallpaperFragment fragment;
    
    AlignRightClickListener(final AddWallpaperFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(final View view) {
        this.fragment.editor.setAlignRight();
    }
}
