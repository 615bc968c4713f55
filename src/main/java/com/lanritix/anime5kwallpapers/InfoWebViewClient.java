package com.lanritix.anime5kwallpapers;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stops the refresh spinner whenever the info page finishes loading.
 */
class InfoWebViewClient extends WebViewClient {
    final InfoActivity activity;

    InfoWebViewClient(InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
