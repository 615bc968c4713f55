package com.lanritix.anime5kwallpapers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Despite the name, shows the no-internet toast, not a dialog.
 */
final class ActivityErrorDialogListener implements Response.ErrorListener {
    final androidx.fragment.app.FragmentActivity activity;

    ActivityErrorDialogListener(androidx.fragment.app.FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ViewUtils.showNoInternetToast(activity);
    }
}
