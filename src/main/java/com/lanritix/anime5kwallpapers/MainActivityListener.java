package com.lanritix.anime5kwallpapers;

import com.lanritix.helpers.BillingHelper;

/**
 * Billing callback of MainActivity; it holds the activity and adds no methods of its own.
 */
class MainActivityListener implements BillingHelper.BillingCallback {
    final MainActivity activity;

    MainActivityListener(MainActivity activity) {
        this.activity = activity;
    }
}
