/*
 * Opens the detail fragment's report dialog each time the bound view is clicked.
 */
package com.lanritix.anime5kwallpapers;

import android.view.View;

class ReportClickListener implements View.OnClickListener {
    final SingleWallpaperFragment detailFragment;

    ReportClickListener(SingleWallpaperFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onClick(View v) {
        detailFragment.showReportDialog();
    }
}
