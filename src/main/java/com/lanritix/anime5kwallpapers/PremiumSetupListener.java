/*
 * Setup listener bound to the premium activity that only keeps that reference.
 */
package com.lanritix.anime5kwallpapers;

import com.android.vending.billing.IabHelper;

class PremiumSetupListener implements IabHelper.a_2 {
    final PremiumActivity activity;

    PremiumSetupListener(PremiumActivity activity) {
        this.activity = activity;
    }
}
