package com.lanritix.anime5kwallpapers;

import android.view.View;

/**
 * Click handler that adds the wallpaper to the device's bookmarks, or removes it from them.
 */
class BookmarkClickListener implements View.OnClickListener {
    final SingleWallpaperFragment fragment;

    BookmarkClickListener(SingleWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.toggleBookmark();
    }
}
