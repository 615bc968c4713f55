/*
 * Volley error listener that discards every error it receives and takes no action.
 */
package com.lanritix.anime5kwallpapers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class EmptyErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
