package com.lanritix.anime5kwallpapers;

import java.util.List;

/**
 * Replaces the search fragment's list with a freshly loaded first page.
 */
class WallpaperRefreshCallback implements Wallpaper.WallpapersCallback {
    final SearchFragment fragment;

    WallpaperRefreshCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The refresh spinner is stopped on both success and failure.
     */
    @Override
    public void onLoaded(List<Wallpaper> wallpapers, boolean hasmore) {
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.setItems(wallpapers);
    }

    @Override
    public void onFailure() {
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
