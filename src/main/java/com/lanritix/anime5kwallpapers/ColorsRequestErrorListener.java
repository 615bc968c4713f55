/*
 * Handles a failed colors request by replaying the last cached response for the same URL through
 * the normal parser. This lets the callback still get a color list offline. With nothing cached,
 * it only shows a no-internet toast.
 */
package com.lanritix.anime5kwallpapers;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanritix.helpers.ResponseCache;

final class ColorsRequestErrorListener implements Response.ErrorListener {
    final ResponseCache cache;
    final String url;
    final WallpaperColor.ColorsCallback callback;
    final FragmentActivity activity;
    
    ColorsRequestErrorListener(final ResponseCache cache, final String url, final WallpaperColor.ColorsCallback callback, final FragmentActivity activity) {
        this.cache = cache;
        this.url = url;
        this.callback = callback;
        this.activity = activity;
    }
    
    @Override
    public void onErrorResponse(final VolleyError volleyError) {
        // fall back to the cached response when the request fails
        final String response = this.cache.get(this.url);
        // In the else branch the callback is never invoked, so callers get no list at all, not
        // even an empty one.
        if (response != null) {
            WallpaperColor.parseColors(response, this.callback);
        }
        else {
            ViewUtils.showNoInternetToast(this.activity);
        }
    }
}
