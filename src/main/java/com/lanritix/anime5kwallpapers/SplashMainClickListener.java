/*
 * Sends the user from the splash screen to MainActivity on click, so that the new screen starts a
 * fresh task instead of sitting above the splash screen.
 */
package com.lanritix.anime5kwallpapers;

import android.content.Intent;
import android.view.View;

class SplashMainClickListener implements View.OnClickListener {
    final SplashScreenActivity activity;

    SplashMainClickListener(SplashScreenActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {


        // The intent takes its context from the splash activity's activity field, while the launch
        // itself goes through the splash activity.
        Intent intent = new Intent(activity.activity, MainActivity.class);
        // start MainActivity in a new task, clearing the existing back stack
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
