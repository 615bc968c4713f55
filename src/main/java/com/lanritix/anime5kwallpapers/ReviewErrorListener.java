/*
 * On a failed review-list request, replays the cached response for the same URL through
 * Review.parseReviews, so the list can still show offline. ReviewResponseListener stores that
 * cache entry on success.
 */
package com.lanritix.anime5kwallpapers;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanritix.helpers.ResponseCache;

final class ReviewErrorListener implements Response.ErrorListener {
    final ResponseCache cache;
    final String url;
    final Review.ListCallback callback;
    final FragmentActivity activity;
    
    ReviewErrorListener(final ResponseCache cache, final String url, final Review.ListCallback callback, final FragmentActivity activity) {
        this.cache = cache;
        this.url = url;
        this.callback = callback;
        this.activity = activity;
    }
    
    @Override
    public void onErrorResponse(final VolleyError volleyError) {
        // fall back to the cached response when the request fails
        final String response = this.cache.get(this.url);
        // With no cached copy the callback is never called, and only a no-internet toast appears;
        // the toast itself is skipped when the activity is null.
        if (response != null) {
            Review.parseReviews(response, this.callback);
        }
        else {
            ViewUtils.showNoInternetToast(this.activity);
        }
    }
}
