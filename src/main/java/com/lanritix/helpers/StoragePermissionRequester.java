/*
 * Ignores the dialog value it receives and requests READ_EXTERNAL_STORAGE for picker's activity
 * with request code 51, which the activity's permission result will carry.
 */
package com.lanritix.helpers;

import android.Manifest;

import androidx.core.app.ActivityCompat;

class StoragePermissionRequester implements InputDialogFragment.ValueCallback {

    final ImagePicker picker;

    StoragePermissionRequester(ImagePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValue(String value) {
        ActivityCompat.requestPermissions(
                picker.activity,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                51);
    }

}
