/*
 * A failed load changes nothing, leaving the spinner and fragment.categories as they were.
 */
package com.lanritix.anime5kwallpapers;

import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the upload screen's category spinner with the loaded categories' names.
 */
class CategorySpinnerCallback implements Category.CategoryCallback {
    final AddWallpaperFragment fragment;

    CategorySpinnerCallback(AddWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(List<Category> categories) {
        fragment.categories = categories;
        // Names are added in list order, so spinner position i names fragment.categories.get(i);
        // for example, position 2 is the third category.
        List<String> names = new ArrayList<>();
        for (Category category : categories) {
            names.add(category.name);
        }
        // Each call replaces the spinner's adapter.
        fragment.categorySpinner.setAdapter(new ArrayAdapter<>(fragment.context, android.R.layout.simple_spinner_dropdown_item, names));
    }

    @Override
    public void onFailure() {
    }
}
