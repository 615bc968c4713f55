/*
 * Reloads the categories, and the colours when enabled, each time the user pulls the fragment's
 * list to refresh.
 */
package com.lanritix.anime5kwallpapers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class CategoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CategoryFragment fragment;

    CategoryRefreshListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadCategories();
    }
}
