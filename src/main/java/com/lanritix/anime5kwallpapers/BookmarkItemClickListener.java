/*
 * Opens the single-wallpaper screen when a bookmark row is tapped. The intent carries the
 * fragment's bookmark ids and the tapped position, so that screen can start at the chosen item.
 */
package com.lanritix.anime5kwallpapers;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class BookmarkItemClickListener implements AdapterView.OnItemClickListener {
    final BookmarkFragment fragment;

    BookmarkItemClickListener(BookmarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e("test-->>", "fire from bookmark");
        // The intent is built from the fragment's stored context rather than the clicked view's.
        Intent intent = new Intent(fragment.context, SingleWallpaperActivity.class);
        intent.putExtra(SingleWallpaperActivity.EXTRA_WALLPAPERS,
                fragment.getBookmarkIds());
        intent.putExtra(SingleWallpaperActivity.EXTRA_POSITION, position);
        fragment.startActivity(intent);
    }
}
