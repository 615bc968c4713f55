/*
 * When the dialog's positive button is clicked, reads the text in its input field and submits it
 * as a review through the detail fragment. The text is passed as entered, without trimming, so an
 * empty field submits an empty string.
 */
package com.lanritix.anime5kwallpapers;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DialogPositiveListener implements MaterialDialog.SingleButtonCallback {
    final SingleWallpaperFragment detailFragment;

    DialogPositiveListener(SingleWallpaperFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        String input = dialog.getInputEditText().getText().toString();
        detailFragment.submitReview(input);
    }
}
