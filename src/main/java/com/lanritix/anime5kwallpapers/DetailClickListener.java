package com.lanritix.anime5kwallpapers;

import android.view.View;

/**
 * Click handler that opens the report dialog of the wallpaper detail screen.
 */
class DetailClickListener implements View.OnClickListener {
    final SingleWallpaperFragment detailFragment;

    DetailClickListener(SingleWallpaperFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onClick(View v) {
        detailFragment.showReportDialog();
    }
}
