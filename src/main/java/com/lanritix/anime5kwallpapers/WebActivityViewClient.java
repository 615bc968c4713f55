/*
 * Stops the web screen's pull-to-refresh spinner whenever the WebView reports that a page has
 * finished loading, including refresh reloads.
 */
package com.lanritix.anime5kwallpapers;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebActivityViewClient extends WebViewClient {
    final WebActivity activity;

    WebActivityViewClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.swipeRefresh.setRefreshing(false);
    }
}
