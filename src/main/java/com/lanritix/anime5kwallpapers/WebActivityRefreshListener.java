/*
 * Reloads the web screen's URL from the intent each time the user pulls to refresh.
 */
package com.lanritix.anime5kwallpapers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class WebActivityRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final WebActivity activity;

    WebActivityRefreshListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadUrl();
    }
}
