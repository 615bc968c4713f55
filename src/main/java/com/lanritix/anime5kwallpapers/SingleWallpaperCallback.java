package com.lanritix.anime5kwallpapers;

import java.util.List;

/**
 * Hands the first wallpaper of a list answer to a single-wallpaper callback; an empty list or a
 * failure hands on nothing.
 */
class SingleWallpaperCallback implements Wallpaper.WallpapersCallback {
    final Wallpaper.WallpaperCallback callback;

    SingleWallpaperCallback(Wallpaper.WallpaperCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLoaded(List<Wallpaper> wallpapers, boolean hasmore) {
        if (!wallpapers.isEmpty()) {
            callback.onLoaded(wallpapers.get(0));
        }
    }

    @Override
    public void onFailure() {
    }
}
