package com.lanritix.anime5kwallpapers;

import com.android.volley.Response;
import com.lanritix.helpers.ResponseCache;

/**
 * Caches the raw response under key before parsing, so a later cache read sees the same text.
 */
final class ContentResponseListener implements Response.Listener<String> {
    final ResponseCache helper;
    final String key;
    final AccountApi.ContentCallback callback;

    ContentResponseListener(ResponseCache helper, String key, AccountApi.ContentCallback callback) {
        this.helper = helper;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        helper.put(key, response);
        AccountApi.parseResponse(response, callback);
    }
}
