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
        // The first click applies yellow, since highlighted starts false; the second the editor's own
        // white background, as the editor drops the alpha of a transparent colour and paints black.
        fragment.editor.setTextBackgroundColor((highlighted ? Color.WHITE : Color.YELLOW));
        highlighted = !highlighted;
    }
}
