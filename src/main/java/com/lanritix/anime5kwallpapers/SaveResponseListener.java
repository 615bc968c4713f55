/*
 * Handles the JSON reply to an account request. On success it saves the email, the password and
 * the returned id; otherwise it shows the server's error message in a dialog.
 */
package com.lanritix.anime5kwallpapers;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class SaveResponseListener implements Response.Listener<JSONObject> {
    final FragmentActivity activity;
    final String email;
    final String password;
    final AccountApi.AccountRegisterListener callback;

    SaveResponseListener(FragmentActivity activity, String email, String password, AccountApi.AccountRegisterListener callback) {
        this.activity = activity;
        this.email = email;
        this.password = password;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response.getBoolean("success")) {
                // The account is saved before onSuccess is called with the same email and id.
                AccountApi.saveAccount(activity, email, password, response.getInt("id"));
                callback.onSuccess(email, response.getInt("id"));
            } else {
                ViewUtils.showErrorDialog(activity, response.getString("error"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
