package com.lanritix.anime5kwallpapers;

import androidx.recyclerview.widget.RecyclerView;

import com.lanritix.helpers.EndlessScrollListener;

/**
 * Asks the search fragment for the next page when the list is scrolled near its end.
 */
class SearchScrollListener extends EndlessScrollListener {
    final SearchFragment fragment;

    SearchScrollListener(SearchFragment fragment, RecyclerView.LayoutManager layoutManager, int columns) {
        super(layoutManager, columns);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int page, int total, RecyclerView recyclerView) {
        fragment.loadNextPage(total);
    }

    @Override
    public void onUserScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
