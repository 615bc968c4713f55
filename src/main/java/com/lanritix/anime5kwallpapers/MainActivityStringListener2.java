package com.lanritix.anime5kwallpapers;

/**
 * Preference callback whose loaded value is ignored.
 */
class MainActivityStringListener2 implements PreferenceHelper.PreferenceCallback {
    final MainActivity activity;

    MainActivityStringListener2(MainActivity activity){
        this.activity = activity;
    }


    @Override
    public void onPreferenceLoaded(String amount) {

    }
}
