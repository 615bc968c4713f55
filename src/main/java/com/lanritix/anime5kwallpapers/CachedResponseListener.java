/*
 * On a successful news request, stores the raw response text under the key and then parses it for
 * the callback, so that CachedErrorListener can replay it after a later failure.
 */
package com.lanritix.anime5kwallpapers;

import com.android.volley.Response;
import com.lanritix.helpers.ResponseCache;

final class CachedResponseListener implements Response.Listener<String>
{
    final ResponseCache cache;
    final String key;
    final NewsArticle.LoadCallback callback;

    CachedResponseListener(ResponseCache cache, String key, NewsArticle.LoadCallback callback)
    {
        this.cache = cache;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response)
    {
        // Caching runs before parsing, so the stored copy is exactly the text the server sent.
        cache.put(key, response);
        NewsArticle.parseResponse(response, callback);
    }
}
