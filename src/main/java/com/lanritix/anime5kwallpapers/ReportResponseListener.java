/*
 * Reads a report reply as a JSON object whose "success" flag decides whether the callback gets
 * success or failure. A false flag first shows the server's "error" text in an error dialog.
 * Unparseable JSON, or a missing field, reports failure without a dialog. Each reply leads to
 * exactly one callback call.
 */
package com.lanritix.anime5kwallpapers;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class ReportResponseListener implements Response.Listener<String> {
    final ReportSubmitter.ReportCallback callback;
    final FragmentActivity activity;

    ReportResponseListener(ReportSubmitter.ReportCallback callback, FragmentActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (object.getBoolean("success")) {
                callback.onReportSuccess();
            } else {
                ViewUtils.showErrorDialog(activity, object.getString("error"));
                callback.onReportFailure();
            }
        } catch (JSONException e) {
            callback.onReportFailure();
        }
    }
}
