package com.lanritix.anime5kwallpapers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

final class ReportCommentRequest extends StringRequest
{
    final String message;
    final int itemId;
    final Map<String, String> auth;
    
    ReportCommentRequest(final int n, final String s, final Response.Listener<String> listener, final Response.ErrorListener errorListener, final String s2, final int n2, final Map<String, String> auth) {
        super(n, s, listener, errorListener);
        this.message = s2;
        this.itemId = n2;
        this.auth = auth;
    }
    
    @Override
    protected Map<String, String> getParams() {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("message", "" + this.message);
        hashMap.put("itemid", "" + this.itemId);
        hashMap.putAll(this.auth);
        return hashMap;
    }
}
