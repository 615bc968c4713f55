/*
 * Success half of a cached Volley request: it stores the raw response under its key, then parses
 * it for the callback with AccountApi.parseResponse.
 */
package com.lanritix.anime5kwallpapers;

import com.android.volley.Response;
import com.lanritix.helpers.ResponseCache;

final class CacheResponseListener implements Response.Listener<String> {
    final ResponseCache cache;
    final String key;
    final AccountApi.ContentCallback callback;

    CacheResponseListener(ResponseCache cache, String key, AccountApi.ContentCallback callback) {
        this.cache = cache;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        // Cache response for fallback
        cache.put(key, response);

        // Pass the response to the callback
        AccountApi.parseResponse(response, callback);
    }
}
