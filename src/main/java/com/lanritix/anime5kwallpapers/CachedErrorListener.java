/*
 * When a news request fails, looks up the last response stored under the same key in ResponseCache
 * and parses it into the callback as if it had just arrived. With nothing cached, it shows the
 * no-internet toast instead. CachedResponseListener writes the entries it reads.
 */
package com.lanritix.anime5kwallpapers;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanritix.helpers.ResponseCache;

final class CachedErrorListener implements Response.ErrorListener
{
    final ResponseCache cache;
    final String key;
    final NewsArticle.LoadCallback callback;
    final AppCompatActivity activity;

    CachedErrorListener(ResponseCache cache, String key, NewsArticle.LoadCallback callback, AppCompatActivity activity)
    {
        this.cache = cache;
        this.key = key;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        // Only matches if the key is the same one CachedResponseListener used when storing the
        // response.
        String cachedResult = cache.get(key);

        if (cachedResult != null)
            NewsArticle.parseResponse(cachedResult, callback);
        else
            ViewUtils.showNoInternetToast(activity);
    }
}
