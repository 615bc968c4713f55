package com.lanritix.anime5kwallpapers;

import androidx.fragment.app.Fragment;

/**
 * Holds a SearchFragment that takes the intent's extras as its arguments.
 */
public class SearchActivity extends FragmentHostActivity {

    @Override
    Fragment newFragment() {
        return new SearchFragment();
    }
}
