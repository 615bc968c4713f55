package com.lanritix.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last response text per key (the request's URL) on the device, so that a failed request
 * can be answered with the last answer the server gave.
 */
public class ResponseCache {
    private final SharedPreferences prefs;

    public ResponseCache(Context context) {
        prefs = context.getSharedPreferences("response_cache", Context.MODE_PRIVATE);
    }

    public void put(String key, String response) {
        prefs.edit().putString(key, response).apply();
    }

    /**
     * Returns null when nothing was kept under the key.
     */
    public String get(String key) {
        return prefs.getString(key, null);
    }
}
