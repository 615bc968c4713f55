package com.lanritix.anime5kwallpapers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh handler that reloads the search fragment's first page.
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SearchFragment fragment;

    RefreshListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refresh();
    }
}
