/*
 * Parses the server's reply to a single-review lookup. On success it passes the callback either
 * the parsed review or, when none exists, an empty Review. When the server reports an error, it
 * shows the error message in a dialog and does not call the callback.
 */
package com.lanritix.anime5kwallpapers;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class ReviewLoadCallback implements Response.Listener<String>
{
    final FragmentActivity activity;
    final Review.SingleCallback callback;
    
    ReviewLoadCallback(final FragmentActivity activity, final Review.SingleCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }
    
    @Override
    public void onResponse(final String response) {
        try {
            final JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("success")) {
                if (jsonObject.getBoolean("hasreview")) {
                    Review.parseReview(this.activity, response, this.callback);
                }
                else {
                    this.callback.onReview(new Review());
                }
            }
            else {
                ViewUtils.showErrorDialog(this.activity, jsonObject.getString("error"));
            }
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
