/*
 * String request that carries a report message and item id as form parameters, plus the caller's
 * auth entries; ReportSubmitter sends it as a POST.
 */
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
    
    ReportCommentRequest(final int method, final String url, final Response.Listener<String> listener, final Response.ErrorListener errorListener, final String message, final int itemId, final Map<String, String> auth) {
        super(method, url, listener, errorListener);
        this.message = message;
        this.itemId = itemId;
        this.auth = auth;
    }
    
    @Override
    protected Map<String, String> getParams() {
        final HashMap<String, String> params = new HashMap<String, String>();
        // Concatenating with an empty string turns a null message into the text "null" instead of
        // a null value; auth entries added after can overwrite either key.
        params.put("message", "" + this.message);
        params.put("itemid", "" + this.itemId);
        params.putAll(this.auth);
        return params;
    }
}
