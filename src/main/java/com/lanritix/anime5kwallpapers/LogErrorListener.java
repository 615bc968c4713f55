/*
 * Logs a fixed "Error" message under the "Volley" tag; the VolleyError's details are not written.
 */
package com.lanritix.anime5kwallpapers;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class LogErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Volley", "Error");
    }
}
