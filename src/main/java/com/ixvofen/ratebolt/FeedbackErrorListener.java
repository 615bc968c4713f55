/*
 * Receives failed feedback posts from the client's queue and, only when the client is in debug
 * mode, logs the error, its stack trace and any server reply body; otherwise failures are dropped
 * silently.
 */
package com.ixvofen.ratebolt;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;

class FeedbackErrorListener implements Response.ErrorListener {
    final RateBoltClient client;

    FeedbackErrorListener(RateBoltClient client) {
        this.client = client;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (client.debug) {
            Log.e("Volley", "Error");
            error.printStackTrace();
            // A failure with no network response, such as a timeout, has no body to log, so this
            // step is skipped.
            if (error.networkResponse != null) {
                try {
                    // The reply body arrives as raw bytes and is decoded as UTF-8 before logging.
                    Log.e("Volley", new String(error.networkResponse.data, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
