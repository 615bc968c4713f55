package com.lanritix.anime5kwallpapers;

import androidx.fragment.app.FragmentActivity;

import com.lanritix.helpers.VolleyManager;

public class ReportSubmitter
{
    public static void submitReport(final FragmentActivity activity, final String s, final int n, final ReportCallback reportCallback) {
        final String string = AppConfig.BASE_URL + "api/report";
        VolleyManager.getInstance(activity).addToRequestQueue(new ReportCommentRequest(1, string, new ReportResponseListener(reportCallback, activity), new ReportRequestErrorListener(activity, reportCallback), s, n, AccountApi.authParams(activity)));
    }
    
    interface ReportCallback
    {
        void onReportFailure();
        
        void onReportSuccess();
    }
}
