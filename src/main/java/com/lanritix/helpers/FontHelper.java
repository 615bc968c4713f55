/*
 * Loads a Typeface from the app's assets by file path and creates a new Typeface on each call.
 */
package com.lanritix.helpers;

import android.content.Context;
import android.graphics.Typeface;

@SuppressWarnings("WeakerAccess")
public class FontHelper {

    public static Typeface loadTypeface(Context context, String fileName) {
        return Typeface.createFromAsset(context.getAssets(), fileName);
    }
}
