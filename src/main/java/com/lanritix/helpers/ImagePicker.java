package com.lanritix.helpers;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.lanritix.anime5kwallpapers.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads a picked image scaled down to a maximum size. When reading is refused, it explains and asks
 * for the read-storage permission (request code 51); a grant loads the same image again.
 */
public class ImagePicker {

    final FragmentActivity activity;
    Uri uri;
    int maxWidth, maxHeight;

    public ImagePicker(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns null when the content is no image or cannot be read yet.
     */
    public Bitmap loadBitmap(Uri uri, int maxWidth, int maxHeight) {
        this.uri = uri;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = 1;
            decode(options);
            // Halve while the picture stays at least twice the size asked for.
            while (options.outWidth / options.inSampleSize >= 2 * maxWidth
                    && options.outHeight / options.inSampleSize >= 2 * maxHeight) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = decode(options);
            if (bitmap == null) {
                return null;
            }
            float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
            return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        } catch (SecurityException e) {
            InputDialogFragment dialog = new InputDialogFragment();
            dialog.setupConfirm(activity.getString(R.string.pick_permission_title), activity.getString(R.string.pick_permission_message), activity.getString(R.string.Alert_accept), null, activity);
            dialog.setValueCallback(new StoragePermissionRequester(this));
            dialog.show(activity.getSupportFragmentManager(), activity.getString(R.string.pick_permission_title));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private Bitmap decode(BitmapFactory.Options options) throws IOException {
        InputStream stream = activity.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(stream, null, options);
        } finally {
            stream.close();
        }
    }

    /**
     * Loads the image that was refused, once the read-storage permission is granted.
     */
    public Bitmap onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 51 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            return loadBitmap(uri, maxWidth, maxHeight);
        }
        return null;
    }
}
