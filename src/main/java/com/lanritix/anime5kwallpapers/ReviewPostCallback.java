/*
 * Reads the server's reply to a review post and tells the callback whether it succeeded. A false
 * success flag also shows the server's error text in a dialog before the failure is reported.
 */
package com.lanritix.anime5kwallpapers;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class ReviewPostCallback implements Response.Listener<String>
{
    final Review.SubmitCallback callback;
    final FragmentActivity activity;
    
    ReviewPostCallback(final Review.SubmitCallback callback, final FragmentActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }
    
    @Override
    public void onResponse(final String response) {
        try {
            System.out.println(response);
            final JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("success")) {
                this.callback.onSuccess();
            }
            else {
                ViewUtils.showErrorDialog(this.activity, jsonObject.getString("error"));
                this.callback.onFailure();
            }
        }
        catch (JSONException ex) {
            this.callback.onFailure();
        }
    }
}
