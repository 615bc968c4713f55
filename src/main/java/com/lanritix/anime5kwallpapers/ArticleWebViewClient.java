/*
 * WebViewClient bound to an article fragment whose onPageFinished has an empty body, so finished
 * page loads trigger nothing extra.
 */
package com.lanritix.anime5kwallpapers;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ArticleWebViewClient extends WebViewClient {
    final ArticleFragment fragment;

    ArticleWebViewClient(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {}
}
