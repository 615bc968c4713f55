/*
 * Sends every touch on the view to a GestureDetector whose listener turns flings into swipe
 * callbacks and single taps into onTap. onSwipeUp and onSwipeDown do nothing by default.
 * onSwipeLeft, onSwipeRight and onTap must be overridden, because their base versions throw.
 */
package com.lanritix.helpers;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

@SuppressWarnings("WeakerAccess")
public class SwipeTouchListener implements View.OnTouchListener {

    private GestureDetector gestureDetector;

    public SwipeTouchListener(Context ctx) {
        gestureDetector = new GestureDetector(ctx, new SwipeGestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    private final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming the down event makes onTouch return true for it, so the view keeps
            // receiving the rest of the gesture and a fling can be detected.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // The longer axis wins and ties go to vertical; both distance and speed must
                // exceed 100. For example, a move from x 50 to 300 with y changing by 40, at 500
                // px/s horizontally, calls onSwipeRight.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                        result = true;
                    }

                } else if (Math.abs(diffY) > 100 && Math.abs(velocityY) > 100) {
                    if (diffY > 0) {
                        onSwipeDown();
                    } else {
                        onSwipeUp();
                    }
                    result = true;
                }
            } catch (Exception exception) {
                // Exceptions, including those thrown by the callbacks, are printed, and the fling
                // reports false.
                exception.printStackTrace();
            }
            return result;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            onTap();
            return super.onSingleTapUp(e);
        }
    }

    public void onSwipeDown() {

    }

    public void onSwipeLeft() {
        // Meant to be overridden.
        throw new NullPointerException();
    }

    public void onSwipeRight() {
        // Meant to be overridden.
        throw new NullPointerException();
    }

    public void onSwipeUp() {

    }

    public void onTap() {
        // Meant to be overridden.
        throw new NullPointerException();
    }
}
