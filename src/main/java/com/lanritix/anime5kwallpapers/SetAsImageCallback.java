/*
 * Hides the detail fragment's progress indicator once the image has been saved for the set-as
 * action.
 */
package com.lanritix.anime5kwallpapers;

import com.lanritix.helpers.ImageSaveTarget;

class SetAsImageCallback implements ImageSaveTarget.ImageSaveCallback {
    final SingleWallpaperFragment detailFragment;

    SetAsImageCallback(SingleWallpaperFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onFileSaved() {
        detailFragment.hideProgress();
    }
}
