/*
 * Everything happens inside onResourceReady in a fixed order: the file is written and closed, the
 * media scan is started, the callback is notified, and then a chooser may open. The scan is
 * asynchronous and is only requested here, so the callback and the chooser can run before indexing
 * finishes. Both choosers hand the file over as a FileProvider content URI with temporary read
 * permission, so the authority string used here has to match a provider the app declares. An
 * IOException stops the sequence at the failing step, so neither the callback nor a chooser runs.
 */
package com.lanritix.helpers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Glide target that saves the loaded bitmap to a file, adds it to the media store
 * and then optionally shares it or opens a "Set as" chooser.
 */
public class ImageSaveTarget extends SimpleTarget<Bitmap> {

    String filePath;
    Bitmap.CompressFormat format;
    int quality;
    Context context;

    ImageSaveCallback callback;

    /**
     * Any mode other than MODE_SHARE or MODE_SET_AS saves the file without opening a chooser.
     */
    public static int MODE_NONE = 0;
    public static int MODE_SHARE = 1;
    public static int MODE_SET_AS = 2;
    int mode;


    public ImageSaveTarget(String filePath, Context context, int mode, ImageSaveCallback callback) {
        // Quality 100 is the top of the 0 to 100 range that Bitmap.compress accepts; JPEG stores
        // no alpha, so any transparency in the bitmap is lost.
        this(filePath, Bitmap.CompressFormat.JPEG, 100, context, mode, callback);
    }

    /**
     * Expects the file at filePath to exist already, since it only builds a URI for that path.
     */
    public void startSetAs() {
        System.out.println("onFileSaved");
        String authority = "com.lanritix.anime5kwallpapers.provider";
        // getUriForFile throws IllegalArgumentException when filePath lies outside the paths
        // configured for this authority, and onResourceReady does not catch that exception.
        Uri imageUri = FileProvider.getUriForFile(context, authority, new File(filePath));
        Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
        attachIntent.addCategory(Intent.CATEGORY_DEFAULT);
        attachIntent.setDataAndType(imageUri, "image/jpeg");
        // Without the read grant, the app chosen by the user could not open the content URI.
        attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        attachIntent.putExtra("mimeType", "image/jpeg");
        context.startActivity(Intent.createChooser(attachIntent, "Set as:"));
    }

    public void share() {
        System.out.println("onFileSaved");
        String authority = "com.lanritix.anime5kwallpapers.provider";
        Uri imageUri = FileProvider.getUriForFile(context, authority, new File(filePath));
        // ACTION_SEND carries the image in EXTRA_STREAM rather than as intent data, unlike the Set
        // as intent.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        context.startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    public ImageSaveTarget(String filePath, Bitmap.CompressFormat format, int quality, Context context, int mode, ImageSaveCallback callback) {
        this.filePath = filePath;
        this.format = format;
        this.quality = quality;
        this.context = context;
        this.mode = mode;
        this.callback = callback;
    }

    /**
     * Prints only the exception's string form; onResourceReady prints the stack trace before
     * calling this.
     */
    public void logError(Exception e) {
        System.out.println("Error:" + e);
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        try {
            // A missing parent directory or an unwritable path throws FileNotFoundException here,
            // which the catch below handles before any scan or callback happens.
            FileOutputStream out = new FileOutputStream(filePath);
            // The file is written with the configured format and quality and overwrites any
            // existing file; the stream is closed even when compress or flush throws.
            try {
                resource.compress(format, quality, out);
                out.flush();
            } finally {
                out.close();
            }
            // The scan starts only after the stream is closed, so the scanner reads the complete
            // file.
            scanMediaFile(new File(filePath));
            if (callback != null) {
                // The callback fires once the scan has been requested, not once it has completed.
                callback.onFileSaved();
            }

            // The mode is checked after the callback, so the caller's onFileSaved runs before any
            // chooser opens.
            if (mode == MODE_SHARE) {
                share();
            } else if (mode == MODE_SET_AS) {
                startSetAs();
            }

        } catch (IOException e) {
            e.printStackTrace();
            logError(e);
        }
    }

    /**
     * With null MIME types the scanner infers the type from the file extension; completion is
     * reported to a MediaScanCompletedListener that holds this target.
     */
    public void scanMediaFile(File imageFile) {
        MediaScannerConnection.scanFile(context,
                new String[]{imageFile.toString()}, null, new MediaScanCompletedListener(this));
    }

    /**
     * onFileSaved gets no arguments, so a caller that needs the path must keep it itself.
     */
    public interface ImageSaveCallback {
        void onFileSaved();
    }
}
