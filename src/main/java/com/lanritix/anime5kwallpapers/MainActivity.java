/*
 * Sets up the main screen in onCreate: a tabbed pager of wallpaper fragments, a navigation drawer,
 * billing, ads and two preferences fetched from the server. Each tab's fragment type and sort
 * order come from AppConfig.TAB_INDEXES, and its title comes from AppConfig.TAB_TITLES at the same
 * position. Whether billing is available decides if the interstitial and bottom banner load at
 * all. The lifecycle methods pause, resume and dispose of what onCreate created. Activity and
 * permission results are forwarded to every attached fragment, and setCategories rebuilds the
 * drawer when it is given a category list.
 */
package com.lanritix.anime5kwallpapers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.lanritix.helpers.AdManager;
import com.lanritix.helpers.BillingHelper;
import com.lanritix.helpers.NDViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends AppCompatActivity implements com.android.vending.billing.a_2.a_3 {
    /**
     * Holds the last list passed to setCategories and stays null until then.
     */
    List<Category> categories;
    NDViewPager viewPager;
    PagerAdapter pagerAdapter;
    Toolbar toolbar;
    Drawer drawer;
    /**
     * This field and activity are set to this at the start of onCreate, so they are null before it
     * runs.
     */
    Context context;
    AppCompatActivity activity;

    // In app billing
    BillingHelper billingHelper;

    // Ads
    AdManager interstitialAd;

    int counter = 0;
    final int ONE = 1;
    final int THREE = 3;
    final int FOUR = 4;
    final int FIVE = 5;
    final int SIX = 6;
    final int SEVEN = 7;
    final int EIGHT = 8;
    final int NINE = 9;
    final int TEN = 10;
    final int HUNDRED = 100;

    AdView adView;
    LinearLayout backgroundLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Initialise activities and context
        activity = this;
        context = this;

        // Lock the screen to portrait
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Initialise Mobile Ads
        MobileAds.initialize(this, getString(R.string.admob_app_id));

        // If push notifications are enabled
        boolean enablePush = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_enable_push_notifications", true);
        // This runs on every launch, so turning the preference off unsubscribes on the next start.
        // The default of true subscribes new installs to the news topic.
        if(enablePush){
            FirebaseMessaging.getInstance().subscribeToTopic("news");
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("news");
        }

        // Setup toolbar
        toolbar = findViewById(R.id.toolbar);
        // Must come before the drawer is built, because DrawerBuilder takes this toolbar for its
        // toggle.
        setSupportActionBar(toolbar);

        // Setup tabs
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Scrollable mode lets any number of configured tabs fit in the bar.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // Setup adapter
        viewPager = findViewById(R.id.pager);
        // This custom listener runs alongside the one that setupWithViewPager adds below.
        tabLayout.addOnTabSelectedListener(new TabSelectedListener(this, viewPager));
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Asks the pager's parent views not to intercept its touch events.
        viewPager.requestDisallowInterceptTouchEvent(true);

        // Setup viewPager
        tabLayout.setupWithViewPager(viewPager);

        // Setup drawer
        DrawerBuilder drawerBuilder = new DrawerBuilder();
        drawerBuilder.withActivity(this);
        drawerBuilder.withToolbar(toolbar);
        drawerBuilder.withRootView(R.id.drawer_container);
        drawerBuilder.withActionBarDrawerToggle(true);
        drawerBuilder.withActionBarDrawerToggleAnimated(true);
        // The drawer starts with the fixed bookmark, info and settings items; setCategories
        // replaces them later.
        drawerBuilder.addDrawerItems(buildDrawerItems(null));
        drawerBuilder.withOnDrawerItemClickListener(new DrawerItemClickListener(this));
        // build() has to come last, after every with... setting has been applied.
        drawer = drawerBuilder.build();

        // Setup billing helper
        String publicKey = "";
        // The helper is created before the receiver because the receiver is stored on the helper,
        // where onDestroy reads it to unregister.
        billingHelper =
                new BillingHelper(this, new MainActivityListener(this), new PurchaseListener(this),
                        new MainActivityBillingListener(this), publicKey);

        // Setup the receiver to listen for billing events
        billingHelper.billingListener = new com.android.vending.billing.a_2(this);
        // Only broadcasts with this action reach the receiver, and onDestroy unregisters it so the
        // activity is not kept alive by the registration.
        IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        registerReceiver(billingHelper.billingListener, filter);

        // Loading ads
        backgroundLayout = (LinearLayout) findViewById(R.id.background_layout);
        adView = (AdView) findViewById(R.id.adView);
        // Ads run only when billing is unavailable. With billing available, the interstitial is
        // never created, and the banner is destroyed and removed from the layout.
        if (!BillingHelper.isBillingAvailable(context)) {
            // Load interstitial, if billing is not available
            interstitialAd = new AdManager(this, getResources().getString(R.string.interstitial_ad), null);
            interstitialAd.loadInterstitial(AppConfig.TEST_DEVICE_IDS);

            AdRequest.Builder adBuilder = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");

            // Each extra test device id from AppConfig.TEST_DEVICE_IDS is added on top of the fixed
            // one.
            for (String testDeviceId : AppConfig.TEST_DEVICE_IDS) {
                adBuilder.addTestDevice(testDeviceId);
            }

            AdRequest adRequest = adBuilder.build();

            // A unit id of length 0 or 1 counts as not configured, so a one-character id removes
            // the banner while a two-character one loads it.
            if (getResources().getString(R.string.banner_ad_unit_id_bottom).length() > 1) {
                adView.loadAd(adRequest);
            } else {
                // The null checks let layouts that lack the banner or its container pass through
                // without failing.
                if (adView != null) {
                    adView.destroy();
                }
                if (backgroundLayout != null) {
                    // Removing the banner from its parent frees the space it would take in the
                    // layout.
                    backgroundLayout.removeView(adView);
                }
            }
        } else {
            if (adView != null) {
                adView.destroy();
            }
            if (backgroundLayout != null) {
                backgroundLayout.removeView(adView);
            }
        }

        // Load the top-level categories
        Map<String, String> categoryParams = new HashMap<String, String>();
        categoryParams.put("parent", "0");
        Category.loadCategories(context, categoryParams, new CategoriesLoadListener(this));

        // Fetch the latest value of "showauthorname" preference
        PreferenceHelper.fetchPreferenceFromServer(context, "showauthorname",
                new ShowAuthorNameListener(this));

        // Fetch the latest value of "showfeatureimage" preference
        PreferenceHelper.fetchPreferenceFromServer(context, "showfeatureimage",
                new ShowFeatureImageListener(this));
    }

    /**
     * Builds the three fixed drawer items with identifiers 1, 4 and 6, which lets click handling
     * tell them apart. The returned items are the same whatever list is passed in.
     */
    public IDrawerItem[] buildDrawerItems(List<Category> categories) {
        List<IDrawerItem> drawerItems = new ArrayList<>();

        // Adding non-category navigation items
        PrimaryDrawerItem bookmarkItem = new PrimaryDrawerItem();
        bookmarkItem.withIdentifier(1L);
        bookmarkItem.withName(R.string.nav_bookmarks);
        bookmarkItem.withIcon(FontAwesome.Icon.faw_star_o);
        drawerItems.add(bookmarkItem);

        PrimaryDrawerItem infoItem = new PrimaryDrawerItem();
        infoItem.withIdentifier(4L);
        infoItem.withName(R.string.nav_info);
        infoItem.withIcon(FontAwesome.Icon.faw_question);
        drawerItems.add(infoItem);

        PrimaryDrawerItem settingsItem = new PrimaryDrawerItem();
        settingsItem.withIdentifier(6L);
        settingsItem.withName(R.string.nav_settings);
        settingsItem.withIcon(FontAwesome.Icon.faw_cog);
        drawerItems.add(settingsItem);

        // Passing a zero-length array lets toArray allocate a correctly sized IDrawerItem array.
        return drawerItems.toArray(new IDrawerItem[0]);
    }

    /**
     * Stores the list and rebuilds the drawer from scratch. Clearing first keeps repeated calls
     * from stacking duplicate items.
     */
    public void setCategories(List<Category> categories) {
        this.categories = categories;
        this.drawer.removeAllItems();
        this.drawer.addItems(this.buildDrawerItems(categories));
    }

    /**
     * The billing helper sees each result first, then every attached fragment gets the same
     * result, so fragments that started activities through this one still receive it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Pass on the activity result to the helper for handling
        billingHelper.handleActivityResult(requestCode, resultCode, data);

        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        // Both the list and its entries are null-checked before the result is forwarded.
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * The interstitial exists only if billing was unavailable in onCreate, while
     * billingHelper.onStart runs on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Resume interstitial
        if (interstitialAd != null) {
            interstitialAd.resumeAdView();
        }

        if (billingHelper != null) {
            billingHelper.onStart();
        }
    }

    /**
     * The interstitial is paused before the superclass call.
     */
    @Override
    public void onPause() {
        // Pause interstitial
        if (interstitialAd != null) {
            interstitialAd.pauseAdView();
        }
        super.onPause();
    }

    /**
     * Teardown runs in a fixed order: the interstitial, then the superclass, then the billing
     * receiver, and last the billing helper itself.
     */
    @Override
    public void onDestroy() {
        // Destroy interstitial
        if (interstitialAd != null) {
            interstitialAd.destroyAdView();
        }
        super.onDestroy();

        if (billingHelper.billingListener != null) {
            unregisterReceiver(billingHelper.billingListener);
        }

        if (billingHelper != null) {
            billingHelper.dispose();
        }
    }

    /**
     * Forwards permission results to each attached, non-null fragment, and the superclass method
     * is not called.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                if (fragment != null) {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Implements the method of the interface in the class declaration by starting the billing
     * helper.
     */
    @Override
    public void c() {
        billingHelper.start();
    }

    /**
     * Builds a fresh fragment for each tab position. FragmentStatePagerAdapter may destroy
     * fragments that go off screen and call getItem again for them later.
     */
    private class MainPagerAdapter extends FragmentStatePagerAdapter {
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // The position is mapped through TAB_INDEXES, so tab order comes from configuration;
            // for example, {1, 0} puts a category tab first and a plain search tab second.
            int tabIndex = AppConfig.TAB_INDEXES[position];

            // Bundle for fragment data
            Bundle bundle = new Bundle();

            // Indexes 2 to 4 give search fragments sorted by "used", "viewed" and "avgrating".
            // Index 0 or any unknown index gives a search fragment with no arguments.
            switch (tabIndex) {
                case 1:
                    fragment = new CategoryFragment();
                    break;
                case 2:
                    fragment = new SearchFragment();
                    bundle.putString("sort", "used");
                    fragment.setArguments(bundle);
                    break;
                case 3:
                    fragment = new SearchFragment();
                    bundle.putString("sort", "viewed");
                    fragment.setArguments(bundle);
                    break;
                case 4:
                    fragment = new SearchFragment();
                    bundle.putString("sort", "avgrating");
                    fragment.setArguments(bundle);
                    break;
                case 0:
                default:
                    fragment = new SearchFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count equals the length of TAB_INDEXES, and getPageTitle reads TAB_TITLES
            // at the same position, so TAB_TITLES needs at least that many entries.
            return AppConfig.TAB_INDEXES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return MainActivity.this.getString(AppConfig.TAB_TITLES[position]);
        }
    }
}
