package com.lanritix.anime5kwallpapers;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

/**
 * Shows images full screen: swipes and taps move between them, and a slideshow moves on by itself.
 */
public class FullScreenImage extends AppCompatActivity {
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_INDEX = "index";

    String[] imageUrls;
    int currentIndex;
    Context context;
    ImageView imageView;
    Handler slideshowHandler = new Handler();
    // Seconds between two slides
    int slideshowDelay = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        context = this;
        imageUrls = getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS);
        currentIndex = getIntent().getIntExtra(EXTRA_INDEX, 0);

        imageView = findViewById(R.id.image);
        imageView.setOnTouchListener(new FullScreenSlideHandler(this, this));
        Picasso.with(context).load(imageUrls[currentIndex]).fit().placeholder(R.drawable.loading).into(imageView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onImageChanged();
    }

    @Override
    protected void onPause() {
        slideshowHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    /**
     * Restarts the slideshow's wait, so a picture chosen by hand stays its full time.
     */
    void onImageChanged() {
        slideshowHandler.removeCallbacksAndMessages(null);
        slideshowHandler.postDelayed(new FullScreenSlideTask(this), slideshowDelay * 1000);
    }
}
