/*
 * Subclasses ViewPager with no added behaviour, offering just the two constructors used from code
 * and from layout inflation.
 */
package com.lanritix.helpers;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager of the main screen's tabs.
 */
public class NDViewPager extends ViewPager {

    public NDViewPager(Context context) {
        super(context);
    }

    public NDViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
