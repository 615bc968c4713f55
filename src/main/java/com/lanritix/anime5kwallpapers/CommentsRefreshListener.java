/*
 * On a swipe-to-refresh gesture, reloads the comments activity's web view; that webView must exist
 * before the first refresh fires.
 */
package com.lanritix.anime5kwallpapers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class CommentsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CommentsActivity activity;
    
    CommentsRefreshListener(final CommentsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRefresh() {
        this.activity.webView.reload();
    }
}
