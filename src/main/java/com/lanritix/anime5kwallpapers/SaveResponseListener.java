package com.lanritix.anime5kwallpapers;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the account only when the server reports success, then reports the returned id.
 */
final class SaveResponseListener implements Response.Listener<JSONObject> {
    final FragmentActivity activity;
    final String key;
    final String value;
    final AccountApi.AccountRegisterListener callback;

    SaveResponseListener(FragmentActivity activity, String key, String value, AccountApi.AccountRegisterListener callback) {
        this.activity = activity;
        this.key = key;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // A missing "success", "id" or "error" field throws JSONException, which is only
            // printed, so neither callback nor dialog runs.
            if (response.getBoolean("success")) {
                AccountApi.saveAccount(activity, key, value, response.getInt("id"));
                callback.onSuccess(key, response.getInt("id"));
            } else {
                ViewUtils.showErrorDialog(activity, response.getString("error"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
