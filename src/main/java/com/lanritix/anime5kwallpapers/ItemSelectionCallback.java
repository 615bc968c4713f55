package com.lanritix.anime5kwallpapers;

class ItemSelectionCallback implements ImageDownloadEvent.RatingListener {
    final SingleWallpaperFragment fragment;
    
    ItemSelectionCallback(final SingleWallpaperFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onRating(final ImageDownloadEvent imageDownloadEvent) {
        if (imageDownloadEvent.hasValue) {
            this.fragment.updateStars((int)imageDownloadEvent.value);
        }
    }
}
