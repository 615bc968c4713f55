/*
 * Gives a splash-screen TextView touch feedback: the accent colour while pressed, then white once
 * the finger lifts or the gesture is cancelled.
 */
package com.lanritix.anime5kwallpapers;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

class SplashTextResetTouchListener implements View.OnTouchListener {
    final SplashScreenActivity activity;

    SplashTextResetTouchListener(SplashScreenActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ((TextView)v).setTextColor(ContextCompat.getColor(activity.activity, R.color.accent));
                break;
            case MotionEvent.ACTION_UP:
                ((TextView)v).setTextColor(Color.WHITE);
                break;
            // CANCEL also restores white, so the text does not stay highlighted when a parent
            // takes over the gesture, for example to scroll.
            case MotionEvent.ACTION_CANCEL:
                ((TextView)v).setTextColor(Color.WHITE);
                break;
        }

        // Returning false leaves the view's own touch handling, click listeners included, free to
        // run; UP and CANCEL arrive here only if that handling consumes the DOWN, as a clickable
        // view does.
        return false;
    }
}
