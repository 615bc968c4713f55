/*
 * Wraps one POST to the feedback endpoint as a Volley string request whose form body is the map
 * built by the client; replies and failures go to the listeners passed in.
 */
package com.ixvofen.ratebolt;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

class FeedbackRequest extends StringRequest {
    final RateBoltClient client;
    final Map params;

    FeedbackRequest(RateBoltClient client, int method, String url, Response.Listener feedbackResponseListener, Response.ErrorListener feedbackErrorListener, Map params) {
        super(method, url, feedbackResponseListener, feedbackErrorListener);
        this.client = client;
        this.params = params;
    }

    /**
     * Volley calls this to build the form-encoded body, so each map entry becomes one posted
     * field.
     */
    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
