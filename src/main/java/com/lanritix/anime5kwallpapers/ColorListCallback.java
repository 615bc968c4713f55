/*
 * Stops the fragment's refresh spinner and hands it the fetched colours, from which it builds a
 * new colour adapter.
 */
package com.lanritix.anime5kwallpapers;

import java.util.List;

class ColorListCallback implements WallpaperColor.ColorsCallback {
    final CategoryFragment fragment;

    ColorListCallback(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onColorsLoaded(List<WallpaperColor> colors) {
        fragment.swipeRefresh.setRefreshing(false);
        fragment.showColorItems(colors);
    }
}
