/*
 * After an image file is saved, shows a long toast confirming the save and hides the fragment's
 * progress indicator.
 */
package com.lanritix.anime5kwallpapers;

import android.widget.Toast;

import com.lanritix.helpers.ImageSaveTarget;

class SaveImageCallback implements ImageSaveTarget.ImageSaveCallback {
    final SingleWallpaperFragment fragment;

    SaveImageCallback(SingleWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFileSaved() {
        Toast.makeText(fragment.getContext(), R.string.image_saved_message, Toast.LENGTH_LONG).show();
        fragment.hideProgress();
    }
}
