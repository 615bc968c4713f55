/*
 * Volley error listener that discards every failure, for requests whose errors need no handling.
 */
package com.lanritix.anime5kwallpapers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class IgnoringErrorListener implements Response.ErrorListener
{
    @Override
    public void onErrorResponse(final VolleyError volleyError) {
    }
}
