/*
 * Gives a splash-screen TextView the reverse touch feedback of the reset-text listener: white
 * while pressed, then the accent colour again when the finger lifts or the gesture is cancelled.
 */
package com.lanritix.anime5kwallpapers;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

class SplashTextTouchListener implements View.OnTouchListener {
    final SplashScreenActivity activity;

    SplashTextTouchListener(SplashScreenActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ((TextView)v).setTextColor(Color.WHITE);
                break;
            case MotionEvent.ACTION_UP:
                ((TextView)v).setTextColor(ContextCompat.getColor(activity.activity, R.color.accent));
                break;
            case MotionEvent.ACTION_CANCEL:
                ((TextView)v).setTextColor(ContextCompat.getColor(activity.activity, R.color.accent));
                break;
        }

        // Returning false keeps the view's own click handling running; the UP and CANCEL branches
        // only see events if that handling consumed the DOWN.
        return false;
    }
}
