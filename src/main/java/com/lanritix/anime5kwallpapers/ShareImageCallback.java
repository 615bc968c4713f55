/*
 * Hides the detail fragment's progress indicator once the image file is saved for sharing; it does
 * not start a share itself.
 */
package com.lanritix.anime5kwallpapers;

import com.lanritix.helpers.ImageSaveTarget;

class ShareImageCallback implements ImageSaveTarget.ImageSaveCallback {
    final SingleWallpaperFragment detailFragment;

    ShareImageCallback(SingleWallpaperFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onFileSaved() {
        detailFragment.hideProgress();
    }
}
