/*
 * Gives a text view pressed feedback: its text is black while a finger is down. The text returns
 * to the accent colour when the finger lifts or the gesture is cancelled. Other actions, such as
 * moves, leave the colour unchanged.
 */
package com.lanritix.anime5kwallpapers;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

class TextColorTouchListener implements View.OnTouchListener {
    final SingleWallpaperFragment detailFragment;
    TextColorTouchListener(SingleWallpaperFragment detailFragment){
        this.detailFragment = detailFragment;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ((TextView) v).setTextColor(Color.BLACK);
                break;
            case MotionEvent.ACTION_UP:
                ((TextView) v).setTextColor(ContextCompat.getColor(detailFragment.getActivity(), R.color.accent));
                break;
            case MotionEvent.ACTION_CANCEL:
                ((TextView) v).setTextColor(ContextCompat.getColor(detailFragment.getActivity(), R.color.accent));
                break;
        }
        // Returning false leaves the event unconsumed, so the view still handles its normal click.
        return false;
    }
}
