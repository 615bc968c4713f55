/*
 * A BillingHelper callback bound to the premium activity that defines no methods of its own.
 */
package com.lanritix.anime5kwallpapers;

import com.lanritix.helpers.BillingHelper;

class PremiumActivityListener implements BillingHelper.BillingCallback {
    final PremiumActivity activity;

    PremiumActivityListener(PremiumActivity activity) {
        this.activity = activity;
    }
}
