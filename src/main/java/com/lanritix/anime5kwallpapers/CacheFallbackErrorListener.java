package com.lanritix.anime5kwallpapers;

import com.android.volley.VolleyError;
import com.lanritix.helpers.ResponseCache;

/**
 * Volley error handler that falls back to the last response cached under the same key.
 */
final class CacheFallbackErrorListener implements com.android.volley.Response.ErrorListener {
    final ResponseCache helper;
    final String key;
    final AccountApi.ContentCallback callback;
    final androidx.fragment.app.FragmentActivity fragmentActivity;

    CacheFallbackErrorListener(ResponseCache helper, String key, AccountApi.ContentCallback callback,
                               androidx.fragment.app.FragmentActivity fragmentActivity) {
        this.helper = helper;
        this.key = key;
        this.callback = callback;
        this.fragmentActivity = fragmentActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Fall back to the cached response, if there is one
        String response = helper.get(key);
        // When nothing is cached, the callback is never invoked, so the caller only sees the error
        // message.
        if (response != null) {
            AccountApi.parseResponse(response, callback);
        } else {
            ViewUtils.showNoInternetToast(fragmentActivity);
        }
    }
}
