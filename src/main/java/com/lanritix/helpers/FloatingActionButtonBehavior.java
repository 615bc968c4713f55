/*
 * CoordinatorLayout behavior that makes a floating action button follow a NestedScrollView sibling
 * vertically: each time that view changes, the button copies its translationY.
 */
package com.lanritix.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.getbase.floatingactionbutton.FloatingActionButton;

public class FloatingActionButtonBehavior extends CoordinatorLayout.Behavior<FloatingActionButton> {

    /**
     * CoordinatorLayout calls this two-argument constructor when the behavior is named in a layout
     * attribute; both arguments go unused.
     */
    public FloatingActionButtonBehavior(Context context, AttributeSet attrs) {}

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent,
                                   FloatingActionButton child,
                                   View dependency) {
        return dependency instanceof NestedScrollView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent,
                              FloatingActionButton child,
                              View dependency) {
        float translationY = dependency.getTranslationY();

        // Only the translation is mirrored, not the scroll offset; for example, a dependency at
        // translationY -120 moves the button up 120 pixels as well.
        child.setTranslationY(translationY);
        Log.v("translationY", "translationY:" + translationY + "  parent.getHeight():" + parent.getHeight() + " child.getHeight(): " + child.getHeight() + " dependency.getHeight(): " + dependency.getHeight());

        // Returning true tells CoordinatorLayout that the child's position has changed.
        return true;
    }
}
