/*
 * Stops the fragment's refresh spinner and hands it the loaded categories. On failure it passes an
 * empty list, which replaces whatever items were shown before.
 */
package com.lanritix.anime5kwallpapers;

import java.util.ArrayList;
import java.util.List;

class CategoryListCallback implements Category.CategoryCallback {
    final CategoryFragment fragment;

    CategoryListCallback(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(List<Category> categories) {
        fragment.swipeRefresh.setRefreshing(false);
        fragment.showCategories(categories);
    }

    @Override
    public void onFailure() {
        fragment.swipeRefresh.setRefreshing(false);
        fragment.showCategories(new ArrayList<Category>());
    }
}
