/*
 * Ad listener that AdManager attaches to its interstitial. On close it starts a new load with the
 * request AdManager kept, clears adLoaded and then notifies AdManager's callback, so the callback
 * runs after the reload has been requested. Load failures are only logged.
 */
package com.lanritix.helpers;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
    final AdManager manager;

    InterstitialAdListener(AdManager manager){
        this.manager = manager;
    }

    @Override
    public void onAdClosed() {
        // The next ad is requested as soon as this one closes, so one can be ready before the next
        // show.
        manager.interstitial.loadAd(manager.adRequest);
        manager.adLoaded = false;
        if(manager.callback != null)
            manager.callback.onClosed();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Codes outside 0 to 3 match no case and are not logged.
        switch (errorCode){
            case 0:{
                Log.e("ADMOB AD FAILED", "Error CODE:" + errorCode + ". Something happened internally; for instance, an invalid response was received from the ad server.");
                break;
            }
            case 1:{
                Log.e("ADMOB AD FAILED", "Error CODE:" + errorCode + ". The ad request was invalid; for instance, the ad unit ID was incorrect.");
                break;
            }
            case 2:{
                Log.e("ADMOB AD FAILED", "Error CODE:" + errorCode + ". The ad request was unsuccessful due to network connectivity.");
                break;
            }
            case 3:{
                Log.e("ADMOB AD FAILED", "Error CODE:" + errorCode + ". The ad request was successful, but no ad was returned due to lack of ad inventory.");
                break;
            }
        }
    }


}
