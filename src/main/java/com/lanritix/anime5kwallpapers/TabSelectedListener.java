/*
 * Keeps the pager in step with the tab bar by using a tab's position directly as the page index;
 * unselecting and reselecting do nothing.
 */
package com.lanritix.anime5kwallpapers;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Turns the main pager to the page of the selected tab.
 */
class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    final MainActivity activity;
    final ViewPager viewPager;

    TabSelectedListener(MainActivity activity, ViewPager viewPager) {
        this.activity = activity;
        this.viewPager = viewPager;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs and pages must line up one to one: tab 2 opens page 2, and a tab with no matching
        // page breaks the mapping.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
