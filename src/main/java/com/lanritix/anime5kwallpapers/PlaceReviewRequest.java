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
    
    PlaceReviewRequest(final int n, final String s, final Response.Listener<String> listener, final Response.ErrorListener errorListener, final String text, final int placeId, final Map<String, String> auth) {
        super(n, s, listener, errorListener);
        this.text = text;
        this.placeId = placeId;
        this.auth = auth;
    }
    
    @Override
    protected Map<String, String> getParams() {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("text", this.text);
        hashMap.put("placeid", "" + this.placeId);
        hashMap.putAll(this.auth);
        return hashMap;
    }
}
