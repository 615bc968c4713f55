/*
 * Hosts a BookmarkFragment through FragmentHostActivity, then sets FavoriteCloseClickListener as
 * the toolbar's navigation click handler.
 */
package com.lanritix.anime5kwallpapers;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

/**
 * Lists the bookmarked wallpapers in a BookmarkFragment.
 */
public class FavoriteActivity extends FragmentHostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base call must run first, because it sets the layout that the toolbar lookup below
        // needs.
        super.onCreate(savedInstanceState);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new FavoriteCloseClickListener(this));
    }

    @Override
    Fragment newFragment() {
        return new BookmarkFragment();
    }
}
