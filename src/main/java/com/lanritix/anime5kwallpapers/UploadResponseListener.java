/*
 * Decodes the raw response bytes as UTF-8, parses them as a JSON object and branches on its
 * boolean "success" field.
 */
package com.lanritix.anime5kwallpapers;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Closes the upload screen when the server accepts the wallpaper, else shows the server's error.
 */
final class UploadResponseListener implements Response.Listener<NetworkResponse> {
    final AddWallpaperFragment fragment;

    UploadResponseListener(AddWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(NetworkResponse response) {
        try {
            JSONObject object = new JSONObject(new String(response.data, StandardCharsets.UTF_8));
            if (object.getBoolean("success")) {
                // Finishing the host activity closes the upload form; on an error the screen stays
                // open behind the dialog.
                fragment.getActivity().finish();
            } else {
                ViewUtils.showErrorDialog(fragment.getActivity(), object.getString("error"));
            }
        } catch (JSONException e) {
            // A body that is not JSON, or one without "success" or "error", is only logged, and
            // the user sees nothing.
            e.printStackTrace();
        }
    }
}
