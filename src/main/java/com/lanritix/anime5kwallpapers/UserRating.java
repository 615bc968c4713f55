package com.lanritix.anime5kwallpapers;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.lanritix.helpers.VolleyManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The signed-in user's rating of a wallpaper (hasValue is false while there is none), and the
 * listener told when a wallpaper image download ends.
 */
public class UserRating {
    boolean hasValue;
    float value;

    interface RatingListener {
        void onRating(UserRating rating);
    }

    interface DownloadListener {
        void onFailed();

        void onFinished();
    }

    /**
     * Loads the signed-in user's rating of the wallpaper.
     */
    public static void loadRating(FragmentActivity activity, int wallpaperId, RatingListener callback) {
        Map<String, String> params = AccountApi.authParams(activity);
        params.put("placeid", "" + wallpaperId);
        VolleyManager.getInstance(activity).addToRequestQueue(new FormRequest(AppConfig.BASE_URL + "api/rating", params,
                new RatingResponseListener(activity, callback), new NoInternetErrorListener(activity)));
    }

    /**
     * Posts the signed-in user's rating (1 to 5) of the wallpaper; the answer holds it again.
     */
    public static void postRating(FragmentActivity activity, int wallpaperId, int rating, RatingListener callback) {
        String url = AppConfig.BASE_URL + "api/rating";
        VolleyManager.getInstance(activity).addToRequestQueue(new RatingRequest(Request.Method.POST, url,
                new RatingResponseListener(activity, callback), new RatingPostErrorListener(activity),
                rating, wallpaperId, AccountApi.authParams(activity)));
    }

    static void showRating(FragmentActivity activity, String response, RatingListener callback) {
        try {
            UserRating userRating = new UserRating();
            userRating.value = (float) new JSONObject(response).getDouble("rating");
            userRating.hasValue = true;
            callback.onRating(userRating);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
