/*
 * Wraps the caller's optional purchase listener. When result.b() is true it only logs; a purchase
 * whose info.a() equals android.test.purchased sets owner.premium and is not forwarded; any other
 * purchase is logged and passed to the delegate if there is one.
 */
package com.lanritix.helpers;

import androidx.annotation.Nullable;

import com.android.vending.billing.IabHelper;

@SuppressWarnings("WeakerAccess")
class PurchaseListener implements IabHelper.b_2 {

    final BillingHelper owner;
    final IabHelper.b_2 delegate;

    PurchaseListener(BillingHelper owner, @Nullable IabHelper.b_2 delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void a(com.android.vending.billing.b_2 result, com.android.vending.billing.c_2 info) {
        if (result.b()) {
            System.out.println("Purchase error " + result);
            return;
        } else {
            if (info.a().equals("android.test.purchased")) {
                System.out.println("premium Purchase successful " + result);
                owner.premium = true;
            } else {
                System.out.println("Purchase successful " + result);
                if (delegate != null) {
                    delegate.a(result, info);
                }
            }
        }
    }
}
