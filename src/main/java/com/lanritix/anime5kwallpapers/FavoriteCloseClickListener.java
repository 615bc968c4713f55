/*
 * Click listener that finishes the favorites activity it was given, closing that screen.
 */
package com.lanritix.anime5kwallpapers;

import android.view.View;

class FavoriteCloseClickListener implements View.OnClickListener {
    final FavoriteActivity activity;

    FavoriteCloseClickListener(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
