package com.lanritix.helpers;

import android.Manifest;

import androidx.core.app.ActivityCompat;

class StoragePermissionRequester implements InputDialogFragment.ValueCallback {

    final ImagePicker activity;

    StoragePermissionRequester(ImagePicker activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(String title) {
        ActivityCompat.requestPermissions(
                activity.activity,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                51);
    }

}
