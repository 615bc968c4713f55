/*
 * Holds one activity's interstitial ad together with the AdRequest used to load it, so that
 * InterstitialAdListener can reload the same request after each close and then notify the optional
 * callback. loadInterstitial must run first for those fields to be set.
 */
package com.lanritix.helpers;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {
    Activity activity;
    InterstitialAd interstitial;
    String interstitialAdUnitId, bannerAdUnitId;
    AdRequest adRequest;
    /**
     * InterstitialAdListener clears this flag each time the ad closes.
     */
    boolean adLoaded = false;

    private AdView adView;

    /**
     * Optional; when it is set, InterstitialAdListener calls it after each interstitial close,
     * once the next load has been started.
     */
    public AdClosedCallback callback;

    public AdManager(Activity activity, String interstitialAdUnitId, String bannerAdUnitId){
        this.activity = activity;
        this.interstitialAdUnitId = interstitialAdUnitId;
        this.bannerAdUnitId = bannerAdUnitId;
    }

    /**
     * Each of the three adView methods does nothing while adView is null.
     */
    public void pauseAdView(){
        if(adView != null)
            adView.pause();
    }
    public void resumeAdView(){
        if(adView != null)
            adView.resume();
    }

    public void destroyAdView(){
        if(adView != null)
            adView.destroy();
    }

    public void loadInterstitial(String[] testDevices) {
        // An empty unit id skips all setup, so interstitial and adRequest stay null;
        // interstitialAdUnitId itself must not be null.
        if(interstitialAdUnitId.length() > 0) {

            interstitial = new InterstitialAd(activity);
            interstitial.setAdUnitId(interstitialAdUnitId);

            // Create ad request.
            AdRequest.Builder builder = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");

            // testDevices must not be null; an empty array leaves only the single device id added
            // above.
            for(int i=0; i<testDevices.length; i++)
                builder.addTestDevice(testDevices[i]);

            // The built request is kept so the close listener can reuse it for every reload.
            adRequest = builder.build();

            // Begin loading the interstitial.
            interstitial.loadAd(adRequest);

            interstitial.setAdListener(new InterstitialAdListener(this));
        }
    }

    public interface AdClosedCallback {
        void onClosed();
    }

}
