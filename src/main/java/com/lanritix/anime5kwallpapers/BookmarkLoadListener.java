/*
 * Handles the result of a bookmark wallpaper load for the bookmark fragment. Success and failure
 * both stop the pull-to-refresh spinner, and only success hands the list to the fragment.
 */
package com.lanritix.anime5kwallpapers;

import java.util.List;

class BookmarkLoadListener implements Wallpaper.WallpapersCallback {
    final BookmarkFragment fragment;

    BookmarkLoadListener(BookmarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(List<Wallpaper> wallpapers, boolean hasmore) {
        // Stop the refreshing layout
        fragment.swipeRefreshLayout.setRefreshing(false);

        // The hasmore flag is not used here, so the list goes straight to setBookmarks.
        fragment.setBookmarks(wallpapers);
    }

    @Override
    public void onFailure() {
        // Stop the refreshing layout
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
