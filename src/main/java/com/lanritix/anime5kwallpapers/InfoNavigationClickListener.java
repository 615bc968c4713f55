package com.lanritix.anime5kwallpapers;

import android.view.View;

/**
 * Toolbar navigation handler that closes the info screen.
 */
class InfoNavigationClickListener implements View.OnClickListener {
    final InfoActivity activity;

    InfoNavigationClickListener(InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
