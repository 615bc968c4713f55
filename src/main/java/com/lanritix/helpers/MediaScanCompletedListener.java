package com.lanritix.helpers;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Logs when the media scanner has added a saved image.
 */
class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final ImageSaveTarget target;

    MediaScanCompletedListener(ImageSaveTarget target) {
        this.target = target;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        System.out.println("Scanned " + path + ": " + uri);
    }
}
