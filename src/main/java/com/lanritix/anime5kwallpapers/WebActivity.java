/*
 * Portrait screen that shows one web page, with JavaScript enabled. The URL and title arrive as
 * "url" and "title" intent extras. Pulling to refresh reloads the same URL, and
 * WebActivityViewClient stops the spinner when a page finishes. The toolbar's up arrow finishes
 * the activity. The WebView is paused, resumed and destroyed along with the activity.
 */
package com.lanritix.anime5kwallpapers;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class WebActivity extends AppCompatActivity {
    /**
     * Both values are read once from the launching intent, and url is reused on each refresh.
     */
    String url,title;
    WebView webView;
    SwipeRefreshLayout swipeRefresh;
    Context context;

    public void loadUrl(){
        webView.loadUrl(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_activity);
        context = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        webView = findViewById(R.id.webview_info);
        swipeRefresh = findViewById(R.id.swipeToRefresh);

        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        setTitle(title);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns a value here because the toolbar was just set as the action
        // bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new WebActivityCloseListener(this));

        // The page load starts before the client is set, so the spinner is only stopped by pages
        // that finish after the client is set below.
        loadUrl();

        swipeRefresh.setOnRefreshListener(new WebActivityRefreshListener(this));

        webView.setWebViewClient(new WebActivityViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);

    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        webView.destroy();
    }

    @Override
    public void onPause(){
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume(){
        super.onResume();
        webView.onResume();
    }

}
