/*
 * Error half of a cached Volley request. It replays the last response stored under the same key
 * through AccountApi's parser, so the callback can still get content offline. With nothing cached
 * it shows a no-internet toast instead.
 */
package com.lanritix.anime5kwallpapers;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanritix.helpers.ResponseCache;

final class CacheFallbackErrorListener implements Response.ErrorListener {
    final ResponseCache cache;
    final String key;
    final AccountApi.ContentCallback callback;
    final FragmentActivity fragmentActivity;

    CacheFallbackErrorListener(ResponseCache cache, String key, AccountApi.ContentCallback callback,
                               FragmentActivity fragmentActivity) {
        this.cache = cache;
        this.key = key;
        this.callback = callback;
        this.fragmentActivity = fragmentActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Fall back to the cached response, if there is one
        String response = cache.get(key);
        // A null from the cache means nothing was stored for this key. In that case the callback
        // is never called, and only the toast signals the failure.
        if (response != null) {
            AccountApi.parseResponse(response, callback);
        } else {
            ViewUtils.showNoInternetToast(fragmentActivity);
        }
    }
}
