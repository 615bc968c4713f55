/*
 * Caches bitmaps by URL for Volley in an LRU map whose limit counts bytes, because sizeOf charges
 * each entry its row bytes times its height.
 */
package com.lanritix.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Bitmap cache sized in bytes, with a constructor that sizes it from the screen.
 */
@SuppressWarnings("WeakerAccess")
public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(@NonNull String key, @NonNull Bitmap value) {
        // For a 100×50 ARGB_8888 bitmap this is 400 row bytes × 50 = 20,000 bytes counted against
        // maxSize.
        return value.getRowBytes() * value.getHeight();
    }

    public BitmapLruCache(Context context) {
        this(calculateCacheSize(context));
    }

    public static int calculateCacheSize(Context context) {
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Assumes 4 bytes per pixel, so a 1080×1920 screen gives 8,294,400 bytes, and three
        // screens' worth, 24,883,200 bytes, is returned.
        final int screenBytes = displayMetrics.widthPixels * displayMetrics.heightPixels * 4;
        return screenBytes * 3;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
