/*
 * Passes the category list from a Category load callback straight to MainActivity.setCategories; a
 * failed load takes no action.
 */
package com.lanritix.anime5kwallpapers;

import java.util.List;

class CategoriesLoadListener implements Category.CategoryCallback {
    final MainActivity activity;

    CategoriesLoadListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onLoaded(List<Category> categories) {
        activity.setCategories(categories);

    }
    @Override
    public void onFailure() {

    }

}
