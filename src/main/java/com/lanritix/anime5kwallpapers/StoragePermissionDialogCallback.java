/*
 * When the dialog button is pressed, asks the system for storage write permission on behalf of the
 * fragment's activity. The request code is the wallpaper id plus 254, so wallpaper 10 gives
 * request code 264.
 */
package com.lanritix.anime5kwallpapers;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class StoragePermissionDialogCallback implements MaterialDialog.SingleButtonCallback {
    final SingleWallpaperFragment fragment;

    StoragePermissionDialogCallback(SingleWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        ActivityCompat.requestPermissions(fragment.getActivity(),
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                fragment.wallpaper.id + 254);
    }
}
