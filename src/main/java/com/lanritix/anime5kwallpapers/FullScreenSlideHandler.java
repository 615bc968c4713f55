/*
 * Turns gestures on a full-screen viewer into image changes. Each gesture moves the shared
 * currentIndex of the FullScreenImage one step, wrapping at either end. It then loads that URL
 * into the image view with Picasso and calls onImageChanged. Swipe left steps back; swipe right
 * and tap both step forward.
 */
package com.lanritix.anime5kwallpapers;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.lanritix.helpers.SwipeTouchListener;

class FullScreenSlideHandler extends SwipeTouchListener {
    final FullScreenImage image;

    FullScreenSlideHandler(FullScreenImage image, Context context) {
        super(context);
        this.image = image;
    }

    @Override
    public void onSwipeLeft() {
        --image.currentIndex;
        // Wraps from the first image to the last: with three URLs, index 0 becomes -1 and then 2.
        if (image.currentIndex < 0) {
            image.currentIndex = image.imageUrls.length - 1;
        }
        RequestCreator request = Picasso.with(image.context).load(image.imageUrls[image.currentIndex]);
        // fit() scales the download to the view's measured size, and the loading drawable shows
        // until the image arrives.
        request.fit();
        request.placeholder(R.drawable.loading);
        request.into(image.imageView);
        image.onImageChanged();
    }

    @Override
    public void onSwipeRight() {
        ++image.currentIndex;
        // Wraps past the end back to the start: with three URLs, index 2 becomes 3 and then 0.
        if (image.currentIndex >= image.imageUrls.length) {
            image.currentIndex = 0;
        }
        RequestCreator request = Picasso.with(image.context).load(image.imageUrls[image.currentIndex]);
        request.fit();
        request.placeholder(R.drawable.loading);
        request.into(image.imageView);
        image.onImageChanged();
    }

    @Override
    public void onTap() {
        ++image.currentIndex;
        if (image.currentIndex >= image.imageUrls.length) {
            image.currentIndex = 0;
        }
        RequestCreator request = Picasso.with(image.context).load(image.imageUrls[image.currentIndex]);
        request.fit();
        request.placeholder(R.drawable.loading);
        request.into(image.imageView);
        image.onImageChanged();
    }
}
