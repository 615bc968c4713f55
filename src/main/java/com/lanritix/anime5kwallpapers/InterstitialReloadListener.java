package com.lanritix.anime5kwallpapers;

/**
 * After an image download, loads the interstitial ad through the fragment of the save click listener.
 */
class InterstitialReloadListener implements UserRating.DownloadListener {
    final SaveClickListener owner;

    InterstitialReloadListener(SaveClickListener owner) {
        this.owner = owner;
    }

    /**
     * A failed download shows no interstitial.
     */
    @Override
    public void onFailed() {
    }

    @Override
    public void onFinished() {
        owner.fragment.loadInterstitialAd();
    }
}
