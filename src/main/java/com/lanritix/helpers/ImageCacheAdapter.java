/*
 * Backs Volley's ImageLoader with a BitmapLruCache sized from VolleyManager's static appContext,
 * and forwards gets and puts keyed by URL to that cache.
 */
package com.lanritix.helpers;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

import com.android.volley.toolbox.ImageLoader;

@SuppressWarnings("WeakerAccess")
class ImageCacheAdapter implements ImageLoader.ImageCache {

    final VolleyManager owner;
    private final LruCache<String, Bitmap> cache;

    ImageCacheAdapter(VolleyManager volleyManager) {
        this.owner = volleyManager;
        // appContext must already be set; VolleyManager's constructor sets it before it creates
        // this adapter.
        cache = new BitmapLruCache(volleyManager.appContext);
    }

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
