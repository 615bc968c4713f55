/*
 * Success handler for category requests. Each response string is saved in the cache under the key,
 * then Category.parseCategories turns it into categories for the callback.
 */
package com.lanritix.anime5kwallpapers;

import com.android.volley.Response;
import com.lanritix.helpers.ResponseCache;

final class CategoryResponseListener implements Response.Listener<String> {
    final ResponseCache cache;
    final String key;
    final Category.CategoryCallback callback;

    CategoryResponseListener(ResponseCache cache, String key, Category.CategoryCallback callback) {
        this.cache = cache;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        // Cache response for fallback
        cache.put(key, response);

        // Parse the categories and pass them to the callback
        Category.parseCategories(response, callback);
    }
}
