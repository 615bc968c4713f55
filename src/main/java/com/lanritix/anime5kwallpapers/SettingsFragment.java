package com.lanritix.anime5kwallpapers;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * Shows the settings of res/xml/preferences in the default shared preferences.
 */
public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
