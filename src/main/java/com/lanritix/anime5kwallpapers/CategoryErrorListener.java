package com.lanritix.anime5kwallpapers;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanritix.helpers.ResponseCache;

/**
 * Falls back to the category answer cached under the same key; without one the callback is told
 * of the failure (and the no-internet toast shown when there is an activity).
 */
final class CategoryErrorListener implements Response.ErrorListener {
    final ResponseCache cache;
    final String key;
    final Category.CategoryCallback callback;
    final FragmentActivity activity;

    CategoryErrorListener(ResponseCache cache, String key, Category.CategoryCallback callback, FragmentActivity activity) {
        this.cache = cache;
        this.key = key;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String response = cache.get(key);
        if (response != null) {
            Category.parseCategories(response, callback);
        } else {
            ViewUtils.showNoInternetToast(activity);
            callback.onFailure();
        }
    }
}
