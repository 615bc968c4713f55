/*
 * Opens RegisterActivity from the splash screen on click, with no intent flags set, unlike the
 * main-screen click, which clears the task.
 */
package com.lanritix.anime5kwallpapers;

import android.content.Intent;
import android.view.View;

class SplashRegisterClickListener implements View.OnClickListener {
    final SplashScreenActivity activity;

    SplashRegisterClickListener(SplashScreenActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.activity, RegisterActivity.class);
        activity.startActivity(intent);
    }
}
