/*
 * Stores each successful review-list response in the cache under its request URL before parsing
 * it. ReviewErrorListener can then replay it when a later request for that URL fails.
 */
package com.lanritix.anime5kwallpapers;

import com.android.volley.Response;
import com.lanritix.helpers.ResponseCache;

final class ReviewResponseListener implements Response.Listener<String>
{
    final ResponseCache cache;
    final String url;
    final Review.ListCallback callback;
    
    ReviewResponseListener(final ResponseCache cache, final String url, final Review.ListCallback callback) {
        this.cache = cache;
        this.url = url;
        this.callback = callback;
    }
    
    @Override
    public void onResponse(final String response) {
        this.cache.put(this.url, response);
        Review.parseReviews(response, this.callback);
    }
}
