/*
 * String request that sends a review's text and target place id as form parameters, together with
 * the caller's authentication entries.
 */
package com.lanritix.anime5kwallpapers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

final class PlaceReviewRequest extends StringRequest
{
    final String text;
    final int placeId;
    final Map<String, String> auth;
    
    PlaceReviewRequest(final int method, final String url, final Response.Listener<String> listener, final Response.ErrorListener errorListener, final String text, final int placeId, final Map<String, String> auth) {
        super(method, url, listener, errorListener);
        this.text = text;
        this.placeId = placeId;
        this.auth = auth;
    }
    
    @Override
    protected Map<String, String> getParams() {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("text", this.text);
        // The id is turned into a string by concatenation. Auth entries are added last, so an auth
        // key named text or placeid would overwrite these values.
        params.put("placeid", "" + this.placeId);
        params.putAll(this.auth);
        return params;
    }
}
