/*
 * Sends a report for an item as a POST to the api/report endpoint through the shared Volley queue.
 * The outcome arrives later through ReportCallback, and network errors go to onReportFailure.
 */
package com.lanritix.anime5kwallpapers;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.lanritix.helpers.VolleyManager;

public class ReportSubmitter
{
    public static void submitReport(final FragmentActivity activity, final String message, final int itemId, final ReportCallback reportCallback) {
        final String url = AppConfig.BASE_URL + "api/report";
        // Auth parameters are read when the request is built, not when Volley sends it.
        VolleyManager.getInstance(activity).addToRequestQueue(new ReportCommentRequest(Request.Method.POST, url, new ReportResponseListener(reportCallback, activity), new ReportRequestErrorListener(activity, reportCallback), message, itemId, AccountApi.authParams(activity)));
    }
    
    interface ReportCallback
    {
        void onReportFailure();
        
        void onReportSuccess();
    }
}
