/*
 * Handles a successful feedback post by reading the integer id from the JSON reply and storing it
 * on the client, so that later posts target that feedback record.
 */
package com.ixvofen.ratebolt;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class FeedbackResponseListener implements Response.Listener<String> {
    final RateBoltClient client;

    FeedbackResponseListener(RateBoltClient client) {
        this.client = client;
    }

    @Override
    public void onResponse(String response) {
        if (client.debug) {
            Log.e("Reply", response);
        }
        //Grab feedback id
        try {
            JSONObject reply = new JSONObject(response);
            client.feedbackId = reply.getInt("id");
        } catch (JSONException e) {
            if (client.debug) {
                e.printStackTrace();
            }
        }
    }


}
