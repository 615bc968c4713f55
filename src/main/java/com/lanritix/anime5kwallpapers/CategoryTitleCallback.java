package com.lanritix.anime5kwallpapers;

import java.util.List;

/**
 * Sets the search screen's title to the name of the category it lists. A failed load keeps the old title.
 */
class CategoryTitleCallback implements Category.CategoryCallback {
    final SearchFragment fragment;

    CategoryTitleCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(List<Category> categories) {
        if (categories.size() > 0) {
            fragment.updateTitle(categories.get(0).name);
        }
    }

    @Override
    public void onFailure() {
    }
}
