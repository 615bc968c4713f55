/*
 * The error value is ignored, so every Volley failure, including server-side errors, ends in the
 * same toast on the activity passed in.
 */
package com.lanritix.anime5kwallpapers;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Shows the no-internet toast when posting a rating fails.
 */
final class RatingPostErrorListener implements Response.ErrorListener {
    final FragmentActivity activity;

    RatingPostErrorListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ViewUtils.showNoInternetToast(activity);
    }
}
