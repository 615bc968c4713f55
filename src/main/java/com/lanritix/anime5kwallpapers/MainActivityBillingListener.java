/*
 * Holds the MainActivity it was built with while standing in as an IabHelper.a_2 implementation;
 * it declares nothing further.
 */
package com.lanritix.anime5kwallpapers;

import com.android.vending.billing.IabHelper;

class MainActivityBillingListener implements IabHelper.a_2 {

    final MainActivity activity;

    MainActivityBillingListener(MainActivity activity){
        this.activity = activity;
    }
}
