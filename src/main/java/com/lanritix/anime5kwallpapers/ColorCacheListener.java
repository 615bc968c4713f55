/*
 * Stores each successful colours response body in the cache under its key, then parses the same
 * text and delivers the colours to the callback. The cache write comes before parsing begins.
 */
package com.lanritix.anime5kwallpapers;

import com.android.volley.Response;
import com.lanritix.helpers.ResponseCache;

final class ColorCacheListener implements Response.Listener<String> {
    final ResponseCache cache;
    final String key;
    final WallpaperColor.ColorsCallback callback;

    ColorCacheListener(ResponseCache cache, String key, WallpaperColor.ColorsCallback callback) {
        this.cache = cache;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        cache.put(key, response);
        WallpaperColor.parseColors(response, callback);
    }
}
