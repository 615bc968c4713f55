/*
 * Starts FullScreenImage with a one-element URL array holding this wallpaper's image and no index
 * extra, so FullScreenImage falls back to index 0.
 */
package com.lanritix.anime5kwallpapers;

import android.content.Intent;
import android.view.View;

/**
 * Click handler that opens the wallpaper's image full screen.
 */
class PreviewClickListener implements View.OnClickListener {
    final SingleWallpaperFragment fragment;

    PreviewClickListener(SingleWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The fragment must be attached, because its activity is the intent's context.
        Intent intent = new Intent(fragment.getActivity(), FullScreenImage.class);
        intent.putExtra(FullScreenImage.EXTRA_IMAGE_URLS, new String[]{fragment.wallpaper.imageUrl});
        fragment.startActivity(intent);
    }
}
