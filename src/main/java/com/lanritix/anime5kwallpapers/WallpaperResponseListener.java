/*
 * Success handler for wallpaper list requests. It caches the raw response under its key, then
 * parses it into wallpapers for the callback held by the given Wallpaper.
 */
package com.lanritix.anime5kwallpapers;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;
import com.lanritix.helpers.ResponseCache;

class WallpaperResponseListener implements Response.Listener<String> {
    final Wallpaper wallpaper;
    final ResponseCache cache;
    final String key;
    final FragmentActivity fragmentActivity;

    WallpaperResponseListener(Wallpaper wallpaper, ResponseCache cache, String key,
                             FragmentActivity fragmentActivity) {
        this.wallpaper = wallpaper;
        this.cache = cache;
        this.key = key;
        this.fragmentActivity = fragmentActivity;
    }

    @Override
    public void onResponse(String response) {
        cache.put(key, response);

        // The callback is read from the wallpaper when the response arrives, not when this
        // listener is built, so a callback swapped in meanwhile is the one that gets the list.
        Wallpaper.parseWallpapers(fragmentActivity, response, wallpaper.callback, false);
    }
}
