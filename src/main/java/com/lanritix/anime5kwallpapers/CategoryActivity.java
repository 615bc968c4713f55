package com.lanritix.anime5kwallpapers;

import androidx.fragment.app.Fragment;

/**
 * Holds a CategoryFragment that takes the intent's extras as its arguments.
 */
public class CategoryActivity extends FragmentHostActivity {

    @Override
    Fragment newFragment() {
        return new CategoryFragment();
    }
}
