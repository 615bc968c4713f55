/*
 * Shows a pager with one SingleWallpaperFragment per wallpaper id, opening at the position from
 * the intent, plus a close button handled by CloseClickListener. Permission results that reach the
 * activity are passed to each attached page. The page that asked for the storage permission then
 * runs its pending download.
 */
package com.lanritix.anime5kwallpapers;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Wallpaper detail screen: pages through the given wallpaper ids, one SingleWallpaperFragment each.
 */
public class SingleWallpaperActivity extends AppCompatActivity {
    public static final String EXTRA_ITEM_IDS = "item_ids";
    public static final String EXTRA_WALLPAPERS = "wallpapers";
    public static final String EXTRA_POSITION = "position";

    int[] ids;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_wallpaper);

        // The lists send EXTRA_ITEM_IDS, the bookmarks EXTRA_WALLPAPERS; both hold wallpaper ids.
        ids = getIntent().getIntArrayExtra(EXTRA_ITEM_IDS);
        // When neither extra is present ids stays null, so the launching intent has to carry one
        // of the two arrays.
        if (ids == null) {
            ids = getIntent().getIntArrayExtra(EXTRA_WALLPAPERS);
        }

        findViewById(R.id.close).setOnClickListener(new CloseClickListener(this));
        viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new WallpaperPagerAdapter(getSupportFragmentManager()));
        // The position defaults to 0 and indexes into ids, so it must lie between 0 and ids.length
        // - 1.
        viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each page asks with its own request code, so every page sees the result and picks its own.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        // Only the pages the fragment manager currently holds get the result; a page that has
        // already been destroyed never sees it.
        for (Fragment fragment : fragmentList) {
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    private class WallpaperPagerAdapter extends FragmentStatePagerAdapter {
        WallpaperPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new SingleWallpaperFragment();
            Bundle bundle = new Bundle();
            // SingleWallpaperFragment.onActivityCreated reads this same "wallpaper_id" key, so the
            // two must stay in step.
            bundle.putInt("wallpaper_id", ids[position]);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return ids.length;
        }
    }
}
