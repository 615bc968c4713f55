package com.lanritix.anime5kwallpapers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Shows the no-internet toast when the upload does not reach the server.
 */
final class UploadErrorListener implements Response.ErrorListener {
    final AddWallpaperFragment fragment;

    UploadErrorListener(AddWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ViewUtils.showNoInternetToast(fragment.getActivity());
    }
}
