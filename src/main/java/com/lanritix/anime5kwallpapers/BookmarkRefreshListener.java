/*
 * Forwards a swipe-to-refresh gesture to the refresh method of the bookmark fragment it was built
 * with.
 */
package com.lanritix.anime5kwallpapers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class BookmarkRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final BookmarkFragment fragment;

    BookmarkRefreshListener (BookmarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refresh();
    }
}
