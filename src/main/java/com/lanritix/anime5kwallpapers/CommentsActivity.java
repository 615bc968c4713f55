package com.lanritix.anime5kwallpapers;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Shows the comments page of the intent's "url" in a WebView, covered by a loading overlay until
 * the page has loaded.
 */
public class CommentsActivity extends AppCompatActivity {
    WebView webView;
    ViewGroup contentLayout;
    View overlayView;
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new CommentsCloseClickListener(this));

        contentLayout = findViewById(R.id.content_layout);
        overlayView = findViewById(R.id.overlay);
        webView = findViewById(R.id.webview);
        swipeRefreshLayout = findViewById(R.id.swipeToRefresh);
        swipeRefreshLayout.setOnRefreshListener(new CommentsRefreshListener(this));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PageLoadCallback(this));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * Called once the overlay is gone; stops the refresh spinner.
     */
    void onOverlayRemoved() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Removes the overlay when a page has finished loading.
     */
    static class PageLoadCallback extends WebViewClient {
        final CommentsActivity activity;

        PageLoadCallback(CommentsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.post(new CommentsRemoveViewTask(this));
        }
    }
}
