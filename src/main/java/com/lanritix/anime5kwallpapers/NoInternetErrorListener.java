package com.lanritix.anime5kwallpapers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Turns any Volley failure into the no-internet toast, whatever the actual cause of the error.
 */
final class NoInternetErrorListener implements Response.ErrorListener {
    final androidx.fragment.app.FragmentActivity activity;

    NoInternetErrorListener(androidx.fragment.app.FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ViewUtils.showNoInternetToast(activity);
    }
}
