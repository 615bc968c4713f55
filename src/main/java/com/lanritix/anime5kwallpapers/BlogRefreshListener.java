package com.lanritix.anime5kwallpapers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh handler that reloads the news from the first page.
 */
class BlogRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final BlogActivity blogActivity;

    BlogRefreshListener(BlogActivity blogActivity) {
        this.blogActivity = blogActivity;
    }

    @Override
    public void onRefresh() {
        blogActivity.loadFirstPage();
    }
}
