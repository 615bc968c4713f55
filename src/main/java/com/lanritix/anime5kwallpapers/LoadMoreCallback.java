package com.lanritix.anime5kwallpapers;

import java.util.List;

/**
 * Appends a next page to the search fragment's list; a failed page is dropped.
 */
class LoadMoreCallback implements Wallpaper.WallpapersCallback {
    final SearchFragment fragment;

    LoadMoreCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(List<Wallpaper> wallpapers, boolean hasmore) {
        int start = fragment.items.size();
        fragment.items.addAll(wallpapers);
        fragment.adapter.notifyItemRangeInserted(start, wallpapers.size());
    }

    @Override
    public void onFailure() {
    }
}
