package com.lanritix.anime5kwallpapers;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * POST whose form body carries the given fields; the signed-in reads send the fields that sign them
 * in this way, so that the password stays out of the URL.
 */
final class FormRequest extends StringRequest {
    final Map<String, String> params;

    FormRequest(String url, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
