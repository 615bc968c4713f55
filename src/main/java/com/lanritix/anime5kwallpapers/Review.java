/*
 * Wraps three review endpoints. loadReviews reads the public list with a GET and a ResponseCache.
 * loadReview sends the sign-in fields in a FormRequest body. postReview hands the text, the id and
 * the same fields to PlaceReviewRequest. parseReviews and parseReview turn a JSON answer into
 * reviews through fromJson, which is where exists becomes true.
 */
package com.lanritix.anime5kwallpapers;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanritix.helpers.ResponseCache;
import com.lanritix.helpers.VolleyManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A user's review of a wallpaper; each user has at most one per wallpaper, and posting again edits
 * it. A new Review() stands for "no review yet".
 */
public class Review {
    /**
     * False only for a new Review(); fromJson sets it, so it tells a real review apart from the
     * empty default.
     */
    boolean exists;
    /**
     * Text, author and date default to empty strings, so a review that does not exist yet can
     * still be shown without null checks.
     */
    String text = "";
    String author = "";
    String date = "";

    interface ListCallback {
        void onReviews(List<Review> list);
    }

    interface SingleCallback {
        void onReview(Review review);
    }

    interface SubmitCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * Loads every review of the wallpaper.
     */
    public static void loadReviews(FragmentActivity activity, int wallpaperId, ListCallback callback) {
        // The wallpaper id goes in the placeid query parameter; both listeners get the cache and
        // this URL.
        String url = AppConfig.BASE_URL + "api/reviews?placeid=" + wallpaperId;
        ResponseCache cache = new ResponseCache(activity);
        VolleyManager.getInstance(activity).addToRequestQueue(new StringRequest(url,
                new ReviewResponseListener(cache, url, callback),
                new ReviewErrorListener(cache, url, callback, activity)));
    }

    /**
     * Loads the signed-in user's own review of the wallpaper.
     */
    public static void loadReview(FragmentActivity activity, int wallpaperId, SingleCallback callback) {
        // placeid is added to the map from authParams, and that map then becomes the POST body.
        Map<String, String> params = AccountApi.authParams(activity);
        params.put("placeid", "" + wallpaperId);
        // A failure here shows only the no-internet toast, and the callback never runs.
        VolleyManager.getInstance(activity).addToRequestQueue(new FormRequest(AppConfig.BASE_URL + "api/review", params,
                new ReviewLoadCallback(activity, callback), new NoInternetErrorListener(activity)));
    }

    /**
     * Posts the signed-in user's review of the wallpaper.
     */
    public static void postReview(FragmentActivity activity, int wallpaperId, String text, SubmitCallback callback) {
        String url = AppConfig.BASE_URL + "api/review";
        // Unlike loadReview, this error listener also gets the callback.
        VolleyManager.getInstance(activity).addToRequestQueue(new PlaceReviewRequest(Request.Method.POST, url,
                new ReviewPostCallback(callback, activity), new ReviewPostErrorListener(activity, callback),
                text, wallpaperId, AccountApi.authParams(activity)));
    }

    /**
     * A malformed answer is only logged.
     */
    static void parseReviews(String response, ListCallback callback) {
        try {
            // A missing "reviews" key or a bad element throws, and then the callback never runs,
            // so the caller is not told.
            JSONArray array = new JSONObject(response).getJSONArray("reviews");
            List<Review> reviews = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                reviews.add(fromJson(array.getJSONObject(i)));
            }
            // Called once with the whole list, which may be empty.
            callback.onReviews(reviews);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the object under "review"; if it is missing or malformed, the error is only logged and
     * onReview never runs.
     */
    static void parseReview(FragmentActivity activity, String response, SingleCallback callback) {
        try {
            callback.onReview(fromJson(new JSONObject(response).getJSONObject("review")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every field is required: a missing text, author or date throws JSONException, which both
     * callers catch.
     */
    private static Review fromJson(JSONObject object) throws JSONException {
        Review review = new Review();
        review.exists = true;
        review.text = object.getString("text");
        review.author = object.getString("author");
        review.date = object.getString("date");
        return review;
    }
}
