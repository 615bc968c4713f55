/*
 * Forwards a click to AddWallpaperFragment.submitWallpaper, which does all the work.
 */
package com.lanritix.anime5kwallpapers;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final AddWallpaperFragment fragment;

    SubmitClickListener(AddWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submitWallpaper();
    }
}
