/*
 * Hosts SettingsFragment in the container below a toolbar whose up arrow closes the screen; this
 * screen only shows the preference.
 */
package com.lanritix.anime5kwallpapers;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Settings screen; its one setting, pref_enable_push_notifications, is read by MainActivity at
 * the next start.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // After a recreation the framework restores the fragment already in the container, so
        // adding it again would stack a second copy; the platform fragment manager is used because
        // SettingsFragment is an android.preference fragment, not an androidx one.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.container, new SettingsFragment()).commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing returns to whatever screen started this one; returning true marks the up
        // action as handled.
        finish();
        return true;
    }
}
