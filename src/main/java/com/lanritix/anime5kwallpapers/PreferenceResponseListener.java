/*
 * Handles a successful preference request by saving the raw response under the preference key and
 * then passing it to the callback.
 */
package com.lanritix.anime5kwallpapers;

import android.content.Context;

import com.android.volley.Response;

final class PreferenceResponseListener implements Response.Listener<String> {
    final String key;
    final Context context;
    final PreferenceHelper.PreferenceCallback callback;

    PreferenceResponseListener(String key, Context context, PreferenceHelper.PreferenceCallback callback) {
        this.key = key;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        // Saving first means a callback that calls getPreference already sees the new value.
        PreferenceHelper.savePreference(response, "preference" + key, context);
        callback.onPreferenceLoaded(response);
    }
}
