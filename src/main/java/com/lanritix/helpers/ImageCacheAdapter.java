package com.lanritix.helpers;

import android.graphics.Bitmap;

@SuppressWarnings("WeakerAccess")
class ImageCacheAdapter implements com.android.volley.a.l.a_2 {

    final VolleyManager owner;
    private final b.b.g<String, Bitmap> cache;

    ImageCacheAdapter(VolleyManager volleyManager) {
        this.owner = volleyManager;
        cache = new BitmapLruCache(volleyManager.appContext);
    }

}
