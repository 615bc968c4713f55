/*
 * Opens the next screen for a tapped category, keyed by the item's id under "Category_id". A group
 * opens another category list for its children, and a plain category opens search. Positions index
 * the same list the adapter shows, and each item is cast to Category.
 */
package com.lanritix.anime5kwallpapers;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryFragment fragment;
    final List items;

    CategoryItemClickListener(CategoryFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (((Category) items.get(position)).isCategoryGroup) {
            Intent intent = new Intent(fragment.context, CategoryActivity.class);
            intent.putExtra("Category_id",((Category)items.get(position)).id);
            fragment.startActivity(intent);

        }
        else {
            Intent intent = new Intent(fragment.context, SearchActivity.class);
            intent.putExtra("Category_id", ((Category) items.get(position)).id);
            fragment.startActivity(intent);
        }
    }
}
