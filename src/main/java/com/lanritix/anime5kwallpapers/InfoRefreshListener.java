/*
 * Pull-to-refresh on the info screen calls InfoActivity.loadInfo, and InfoWebViewClient stops the
 * spinner once the page has loaded.
 */
package com.lanritix.anime5kwallpapers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh handler that fetches the info text again.
 */
class InfoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final InfoActivity activity;

    InfoRefreshListener(InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadInfo();
    }
}
