package com.lanritix.anime5kwallpapers;

class MainActivityStringListener implements PreferenceHelper.PreferenceCallback
{
    final MainActivity activity;

    MainActivityStringListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPreferenceLoaded(String pref)
    {
    }
}
