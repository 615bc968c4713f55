/*
 * Fills the dialog's input callback slot for the detail fragment and takes no action on the input
 * it receives.
 */
package com.lanritix.anime5kwallpapers;

import com.afollestad.materialdialogs.MaterialDialog;

class DialogInputCallback implements MaterialDialog.InputCallback {
    final SingleWallpaperFragment detailFragment;

    DialogInputCallback(SingleWallpaperFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {

    }
}
