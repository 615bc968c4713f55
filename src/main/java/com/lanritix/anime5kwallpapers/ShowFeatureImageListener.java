/*
 * Receives a loaded preference string for MainActivity through PreferenceHelper's callback;
 * onPreferenceLoaded does not act on that value.
 */
package com.lanritix.anime5kwallpapers;

class ShowFeatureImageListener implements PreferenceHelper.PreferenceCallback {
    final MainActivity activity;

    ShowFeatureImageListener(MainActivity activity){
        this.activity = activity;
    }


    @Override
    public void onPreferenceLoaded(String pref) {

    }
}
