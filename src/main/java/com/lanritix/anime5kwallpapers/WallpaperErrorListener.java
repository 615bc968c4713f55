package com.lanritix.anime5kwallpapers;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanritix.helpers.ResponseCache;

/**
 * Falls back to the wallpaper list cached under the same key; without one the no-internet toast is
 * shown and the loader's callback is told of the failure.
 */
final class WallpaperErrorListener implements Response.ErrorListener {
    final Wallpaper wallpaper;
    final ResponseCache cache;
    final String key;
    final FragmentActivity activity;

    WallpaperErrorListener(Wallpaper wallpaper, ResponseCache cache, String key, FragmentActivity activity) {
        this.wallpaper = wallpaper;
        this.cache = cache;
        this.key = key;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String response = cache.get(key);
        if (response != null) {
            Wallpaper.parseWallpapers(activity, response, wallpaper.callback, true);
        } else {
            ViewUtils.showNoInternetToast(activity);
            wallpaper.callback.onFailure();
        }
    }
}
