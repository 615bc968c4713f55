package com.lanritix.anime5kwallpapers;

class ItemSelectionCallback implements ImageDownloadEvent.Listener {
    final SingleWallpaperFragment fragment;
    
    ItemSelectionCallback(final SingleWallpaperFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onResult(final ImageDownloadEvent imageDownloadEvent) {
        if (imageDownloadEvent.hasValue) {
            this.fragment.updateStars((int)imageDownloadEvent.value);
        }
    }
}
