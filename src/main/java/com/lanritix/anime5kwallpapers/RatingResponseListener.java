package com.lanritix.anime5kwallpapers;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a rating response and either shows the rating, passes an empty rating, or shows the server
 * error.
 */
final class RatingResponseListener implements Response.Listener<String> {
    final FragmentActivity activity;
    final UserRating.RatingListener callback;

    RatingResponseListener(FragmentActivity activity, UserRating.RatingListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (object.getBoolean("success")) {
                // "hasrating" false yields a fresh empty UserRating rather than no
                // callback call.
                if (object.getBoolean("hasrating")) {
                    UserRating.showRating(activity, response, callback);
                } else {
                    callback.onRating(new UserRating());
                }
            } else {
                // On "success" false the callback is never called.
                ViewUtils.showErrorDialog(activity, object.getString("error"));
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing key is only logged; neither the callback nor the user is
            // told.
            e.printStackTrace();
        }

    }
}
