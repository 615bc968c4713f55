/*
 * Closes the add-wallpaper screen when the bound view is clicked, by finishing the activity given
 * at construction.
 */
package com.lanritix.anime5kwallpapers;

import android.view.View;

class AddWallpaperCloseListener implements View.OnClickListener {
    final AddWallpaperActivity activity;

    AddWallpaperCloseListener(AddWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
