package com.lanritix.anime5kwallpapers;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.lanritix.helpers.PreferenceUtils;
import com.lanritix.helpers.ResponseCache;
import com.lanritix.helpers.VolleyManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The user account: login and register keep the account on the device, and signed-in requests
 * carry its email, password and user token. An instance is a user as the server describes it.
 */
public class AccountApi {
    /**
     * The signed-in user's id as text, set when an account is saved; "" before.
     */
    static String userToken = "";

    int id;
    String author;

    interface ContentCallback {
        void onContent(AccountApi account);
    }

    interface AccountRegisterListener {
        void onSuccess(String email, int userId);
    }

    /**
     * On success the account is saved and the listener told; a refusal shows the server's error.
     */
    public static void login(FragmentActivity activity, String email, String password, AccountRegisterListener listener) {
        Map<String, String> form = new HashMap<>();
        form.put("email", email);
        form.put("password", password);
        VolleyManager.getInstance(activity).addToRequestQueue(new JsonObjectRequest(Request.Method.POST,
                AppConfig.BASE_URL + "api/login", new JSONObject(form),
                new SaveResponseListener(activity, email, password, listener), new NoInternetErrorListener(activity)));
    }

    public static void register(FragmentActivity activity, String name, String email, String password, AccountRegisterListener listener) {
        Map<String, String> form = new HashMap<>();
        form.put("name", name);
        form.put("email", email);
        form.put("password", password);
        VolleyManager.getInstance(activity).addToRequestQueue(new JsonObjectRequest(Request.Method.POST,
                AppConfig.BASE_URL + "api/register", new JSONObject(form),
                new SaveResponseListener(activity, email, password, listener), new NoInternetErrorListener(activity)));
    }

    static void saveAccount(FragmentActivity activity, String email, String password, int id) {
        PreferenceUtils.saveString(email, "email", activity);
        PreferenceUtils.saveString(password, "password", activity);
        PreferenceUtils.saveInt(id, "user_id", activity);
        userToken = "" + id;
    }

    public static String getEmail(FragmentActivity activity) {
        return PreferenceUtils.loadString("email", activity);
    }

    public static String getPassword(FragmentActivity activity) {
        return PreferenceUtils.loadString("password", activity);
    }

    public static String getUserToken() {
        return userToken;
    }

    /**
     * The form fields that sign a request in; they go in the request's body, never in its URL.
     */
    static Map<String, String> authParams(FragmentActivity activity) {
        Map<String, String> params = new HashMap<>();
        params.put("email", "" + getEmail(activity));
        params.put("password", "" + getPassword(activity));
        params.put("usertoken", getUserToken());
        return params;
    }

    /**
     * Loads the user with the id; when the server cannot be reached, the last answer for it is used.
     */
    public static void loadUser(FragmentActivity activity, int userId, ContentCallback callback) {
        String url = AppConfig.BASE_URL + "api/user/" + userId;
        ResponseCache cache = new ResponseCache(activity);
        VolleyManager.getInstance(activity).addToRequestQueue(new StringRequest(url,
                new CacheResponseListener(cache, url, callback),
                new CacheFallbackErrorListener(cache, url, callback, activity)));
    }

    /**
     * Hands the user of a successful answer to the callback; a malformed answer is only logged.
     */
    static void parseResponse(String response, ContentCallback callback) {
        try {
            JSONObject object = new JSONObject(response);
            if (object.getBoolean("success")) {
                AccountApi account = new AccountApi();
                account.id = object.getInt("id");
                account.author = object.getString("name");
                callback.onContent(account);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
