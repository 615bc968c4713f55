/*
 * Finishes the web screen when the toolbar's navigation arrow is tapped, returning to the previous
 * screen.
 */
package com.lanritix.anime5kwallpapers;

import android.view.View;

class WebActivityCloseListener implements View.OnClickListener {
    final WebActivity activity;

    WebActivityCloseListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
