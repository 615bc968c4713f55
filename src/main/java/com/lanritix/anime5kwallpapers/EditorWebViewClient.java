/*
 * Web view client bound to a wallpaper fragment, overriding the page-finished hook with no extra
 * action.
 */
package com.lanritix.anime5kwallpapers;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class EditorWebViewClient extends WebViewClient {
    final SingleWallpaperFragment host;

    EditorWebViewClient(SingleWallpaperFragment host) {
        this.host = host;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }
}
