/*
 * Shows server-provided info content in a portrait-locked screen with a toolbar, a WebView and
 * swipe-to-refresh. onCreate wires the views and requests the "info" preference through
 * PreferenceHelper, with an InfoPreferenceCallback bound to this activity. The WebView's pause,
 * resume and destroy follow the activity lifecycle.
 */
package com.lanritix.anime5kwallpapers;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class InfoActivity extends AppCompatActivity {
    WebView webView;
    SwipeRefreshLayout swipeRefreshLayout;
    Context context;

    public void loadInfo() { PreferenceHelper.fetchPreferenceFromServer(context, "info", new InfoPreferenceCallback(this)); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_activity);

        // Must be assigned before loadInfo runs, because loadInfo passes this field as the request
        // context.
        context = this;

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        webView = (WebView) findViewById(R.id.webview_info);

        swipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.swipeToRefresh);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        // getSupportActionBar returns the toolbar only after the setSupportActionBar call above;
        // called earlier it returns null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new InfoNavigationClickListener(this));

        loadInfo();

        swipeRefreshLayout.setOnRefreshListener(new InfoRefreshListener(this));

        webView.setWebViewClient(new InfoWebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the WebView after super releases its resources once the activity is gone.
        webView.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }
}
