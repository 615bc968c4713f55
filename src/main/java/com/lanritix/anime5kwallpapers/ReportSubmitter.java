package com.lanritix.anime5kwallpapers;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class ReportSubmitter
{
    public static void submitReport(final FragmentActivity activity, final String s, final int n, final ReportCallback reportCallback) {
        final RequestQueue requestQueue = Volley.newRequestQueue(activity);
        final String string = AppConfig.BASE_URL + "api/report?email=" + AccountApi.getEmail(activity) + "&password=" + AccountApi.getPassword(activity) + "&usertoken=" + AccountApi.getUserToken();
        requestQueue.add(new ReportCommentRequest(1, string, new ReportResponseListener(reportCallback, activity), new ReportRequestErrorListener(activity, reportCallback), s, n));
    }
    
    interface ReportCallback
    {
        void onReportFailure();
        
        void onReportSuccess();
    }
}
