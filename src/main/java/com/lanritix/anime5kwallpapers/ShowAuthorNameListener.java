/*
 * Preference callback that keeps a MainActivity reference and does nothing with the loaded value.
 */
package com.lanritix.anime5kwallpapers;

class ShowAuthorNameListener implements PreferenceHelper.PreferenceCallback
{
    final MainActivity activity;

    ShowAuthorNameListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPreferenceLoaded(String pref)
    {
    }
}
