/*
 * Holds MainActivity for the IabHelper.b_2 interface; its one method, a, takes a result and a
 * purchase and uses neither.
 */
package com.lanritix.anime5kwallpapers;

import com.android.vending.billing.IabHelper;

/**
 * Purchase-finished listener for MainActivity. Completed purchases are ignored.
 */
class PurchaseListener implements IabHelper.b_2 {
    final MainActivity activity;

    PurchaseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.android.vending.billing.b_2 result, com.android.vending.billing.c_2 purchase) {
    }
}
