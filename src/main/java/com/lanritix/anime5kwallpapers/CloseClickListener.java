/*
 * Click handler that closes the single-wallpaper screen by finishing the activity it was given.
 */
package com.lanritix.anime5kwallpapers;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final SingleWallpaperActivity activity;

    CloseClickListener(SingleWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
