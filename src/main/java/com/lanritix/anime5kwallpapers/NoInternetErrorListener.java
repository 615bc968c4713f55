/*
 * Shows the no-internet toast on the given activity for any Volley error, whatever its cause,
 * since the error value itself is never read.
 */
package com.lanritix.anime5kwallpapers;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class NoInternetErrorListener implements Response.ErrorListener {
    final FragmentActivity activity;

    NoInternetErrorListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ViewUtils.showNoInternetToast(activity);
    }
}
