/*
 * Runnable that advances the slideshow by one image, wrapping to the first after the last, and
 * loads it with Picasso. It then re-posts itself on the image's handler, so it repeats until
 * removed from that handler. slideshowDelay is in seconds and is multiplied by 1000 for the
 * millisecond delay.
 */
package com.lanritix.anime5kwallpapers;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

class FullScreenSlideTask implements Runnable {
    final FullScreenImage image;

    FullScreenSlideTask(FullScreenImage image) {
        this.image = image;
    }

    @Override
    public void run() {
        ++image.currentIndex;
        if (image.currentIndex >= image.imageUrls.length) {
            image.currentIndex = 0;
        }
        RequestCreator request = Picasso.with(image.context).load(image.imageUrls[image.currentIndex]);
        request.fit();
        request.placeholder(R.drawable.loading);
        request.into(image.imageView);
        // schedule the next slide
        image.slideshowHandler.postDelayed(this, image.slideshowDelay * 1000);
    }
}
