/*
 * Completes a wallpaper tap that an interstitial ad interrupted: once the ad closes, it calls the
 * fragment's loadInterstitialAd and then opens SingleWallpaperActivity at the item that was
 * tapped.
 */
package com.lanritix.anime5kwallpapers;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class WallpaperAdCloseListener extends AdListener {
    final WallpaperItemClickListener clickListener;
    final int position;

    WallpaperAdCloseListener(WallpaperItemClickListener clickListener, int position){
        this.clickListener = clickListener;
        this.position = position;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // This runs before the navigation, so the interstitial is reloaded while the user is
        // viewing the wallpaper.
        clickListener.fragment.loadInterstitialAd();

        Intent intent = new Intent(clickListener.fragment.context, SingleWallpaperActivity.class);
        intent.putExtra(SingleWallpaperActivity.EXTRA_ITEM_IDS, clickListener.fragment.getItemIds());
        // position is the raw adapter position captured at tap time; it is converted by
        // toWallpaperIndex only now.
        intent.putExtra(SingleWallpaperActivity.EXTRA_POSITION, WallpaperAdapter.toWallpaperIndex(position, clickListener.fragment.context));
        clickListener.fragment.startActivity(intent);

    }
}
