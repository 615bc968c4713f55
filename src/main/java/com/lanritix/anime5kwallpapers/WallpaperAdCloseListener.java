package com.lanritix.anime5kwallpapers;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class WallpaperAdCloseListener extends AdListener {
    final WallpaperItemClickListener outer;
    final int position;

    WallpaperAdCloseListener(WallpaperItemClickListener outer, int position){
        this.outer = outer;
        this.position = position;
    }

    /**
     * Runs once the interstitial is dismissed, then continues the navigation the ad interrupted.
     */
    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // The next interstitial is requested here so one can be ready for the next threshold.
        outer.activity.loadInterstitialAd();

        Intent intent = new Intent(outer.activity.context, SingleWallpaperActivity.class);
        intent.putExtra(SingleWallpaperActivity.EXTRA_ITEM_IDS, outer.activity.getItemIds());
        // The adapter position is converted with toWallpaperIndex before it is passed on as the
        // wallpaper index.
        intent.putExtra(SingleWallpaperActivity.EXTRA_POSITION, WallpaperAdapter.toWallpaperIndex(position, outer.activity.context));
        outer.activity.startActivity(intent);

    }
}
