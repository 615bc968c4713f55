package com.lanritix.anime5kwallpapers;

import java.util.List;

/**
 * Sets the category screen's title to the name of the group it lists. A failed load keeps the old title.
 */
class CategoryGroupTitleCallback implements Category.CategoryCallback {
    final CategoryFragment fragment;

    CategoryGroupTitleCallback(CategoryFragment fragment) {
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
