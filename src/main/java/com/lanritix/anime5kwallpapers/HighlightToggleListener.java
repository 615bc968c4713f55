package com.lanritix.anime5kwallpapers;

import android.graphics.Color;
import android.view.View;

/**
 * Toggles yellow text highlighting in the editor on each click.
 */
class HighlightToggleListener implements View.OnClickListener {
    final AddWallpaperFragment fragment;
    private boolean highlighted;

    HighlightToggleListener(AddWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The first click applies yellow, since highlighted starts false.
        fragment.editor.setTextBackgroundColor((highlighted ? Color.TRANSPARENT : Color.YELLOW));
        highlighted = !highlighted;
    }
}
