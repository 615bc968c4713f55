package com.lanritix.anime5kwallpapers;

/**
 * Shows the server's "info" text in the info screen's WebView.
 */
class InfoPreferenceCallback implements PreferenceHelper.PreferenceCallback {
    final InfoActivity activity;

    InfoPreferenceCallback(InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreferenceLoaded(String response) {
        activity.webView.loadData(response, "text/html; charset=utf-8", "utf-8");
    }
}
