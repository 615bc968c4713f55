/*
 * Handles a successful content request by storing the raw response in the cache under its key,
 * then parsing it into the callback.
 */
package com.lanritix.anime5kwallpapers;

import com.android.volley.Response;
import com.lanritix.helpers.ResponseCache;

final class ContentResponseListener implements Response.Listener<String> {
    final ResponseCache cache;
    final String key;
    final AccountApi.ContentCallback callback;

    ContentResponseListener(ResponseCache cache, String key, AccountApi.ContentCallback callback) {
        this.cache = cache;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        // Caching comes first, so the stored copy exists even if parsing throws.
        cache.put(key, response);
        AccountApi.parseResponse(response, callback);
    }
}
