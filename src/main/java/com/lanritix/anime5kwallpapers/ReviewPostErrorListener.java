/*
 * When posting a review fails at the network level, shows the no-internet toast, skipped for a
 * null activity, and then always reports failure to the submit callback.
 */
package com.lanritix.anime5kwallpapers;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ReviewPostErrorListener implements Response.ErrorListener
{
    final FragmentActivity activity;
    final Review.SubmitCallback callback;
    
    ReviewPostErrorListener(final FragmentActivity activity, final Review.SubmitCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }
    
    @Override
    public void onErrorResponse(final VolleyError volleyError) {
        ViewUtils.showNoInternetToast(this.activity);
        this.callback.onFailure();
    }
}
