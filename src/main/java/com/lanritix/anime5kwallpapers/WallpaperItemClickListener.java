/*
 * Handles taps on wallpaper items in a SearchFragment by opening SingleWallpaperActivity with the
 * fragment's item ids and the tapped item's index, and shows an interstitial first on every Nth
 * tap. The tap counter lives on the fragment, so it carries over from one tap to the next for as
 * long as that fragment exists. When an ad is shown, the navigation is handed to a
 * WallpaperAdCloseListener, which performs it after the ad closes.
 */
package com.lanritix.anime5kwallpapers;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class WallpaperItemClickListener implements AdapterView.OnItemClickListener {
    final SearchFragment fragment;

    WallpaperItemClickListener(SearchFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e("test-->>","test point here");
        fragment.clickCount++;
        // Example: with ad_shows_after_X_clicks at 3, taps one and two open the wallpaper
        // directly, and the third resets the counter to 0 and tries the ad; a value of 1 or less
        // makes every tap try it.
        if(fragment.clickCount >= fragment.getResources().getInteger(R.integer.ad_shows_after_X_clicks)){
            fragment.clickCount = 0;
            // The counter has already been reset even when no ad is loaded, so a missed ad waits a
            // full cycle rather than one tap.
            if (fragment.interstitialAd.isLoaded()) {
                // The listener attached below carries this listener and the position, and it
                // replaces any listener set earlier on the fragment's interstitial.
                fragment.interstitialAd.show();

                // Set the ad listener to find out when the ad is closed, so the user can
                // proceed with the navigation.
                fragment.interstitialAd.setAdListener(new WallpaperAdCloseListener(this, position));
            } else {
                // With no loaded ad, the tap navigates at once, just like a tap below the
                // threshold.
                Intent intent = new Intent(fragment.context, SingleWallpaperActivity.class);
                intent.putExtra(SingleWallpaperActivity.EXTRA_ITEM_IDS, fragment.getItemIds());
                intent.putExtra(SingleWallpaperActivity.EXTRA_POSITION, WallpaperAdapter.toWallpaperIndex(position, fragment.context));
                fragment.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(fragment.context, SingleWallpaperActivity.class);
            intent.putExtra(SingleWallpaperActivity.EXTRA_ITEM_IDS, fragment.getItemIds());
            // toWallpaperIndex turns the adapter position into the index that
            // SingleWallpaperActivity receives alongside the id list.
            intent.putExtra(SingleWallpaperActivity.EXTRA_POSITION, WallpaperAdapter.toWallpaperIndex(position, fragment.context));
            fragment.startActivity(intent);
        }


    }
}
