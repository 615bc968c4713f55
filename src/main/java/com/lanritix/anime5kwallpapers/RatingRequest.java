package com.lanritix.anime5kwallpapers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * POST-style request whose form body carries a rating, a place id and the fields that sign it in.
 */
final class RatingRequest extends StringRequest {
    final int rating;
    final int placeId;
    final Map<String, String> auth;

    RatingRequest(int method, String url, Response.Listener<String> response, Response.ErrorListener error, int rating, int placeId, Map<String, String> auth) {
        super(method, url, response, error);
        this.rating = rating;
        this.placeId = placeId;
        this.auth = auth;
    }

    @Override
    protected Map<String, String> getParams() {
        // Both values are sent as decimal strings, e.g. rating 4 and placeId 17 become "4" and
        // "17".
        Map<String, String> map = new HashMap<>();
        map.put("rating", "" + rating);
        map.put("placeid", "" + placeId);
        map.putAll(auth);
        return map;
    }
}
