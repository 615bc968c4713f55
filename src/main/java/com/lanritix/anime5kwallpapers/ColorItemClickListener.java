/*
 * Opens search filtered by the tapped colour, passing its id, display name and packed int colour
 * as extras. Each item is cast to WallpaperColor, and the position comes from ColorAdapter's
 * holder adapter position.
 */
package com.lanritix.anime5kwallpapers;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class ColorItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryFragment fragment;
    final List colors;

    ColorItemClickListener(CategoryFragment fragment, List colors) {
        this.fragment = fragment;
        this.colors = colors;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.context, SearchActivity.class);
        intent.putExtra("color_id", ((WallpaperColor) colors.get(position)).colorId);
        intent.putExtra("color_name", ((WallpaperColor) colors.get(position)).name);
        intent.putExtra("color_color", ((WallpaperColor) colors.get(position)).toColorInt());
        fragment.startActivity(intent);
    }
}
