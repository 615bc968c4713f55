// Stand-in for the in-app billing helper (the billing service is not rebuilt here). It is never set up
// against a store, so it never reports a purchase: every user stays unpaid. Names are those the
// callers use.
package com.android.vending.billing;

import android.content.Context;
import android.content.Intent;

public class IabHelper {
    /** Inventory query listener. */
    public interface a_2 {
    }

    /** Purchase-finished listener. */
    public interface b_2 {
        void a(com.android.vending.billing.b_2 result, c_2 purchase);
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    /** Turns debug logging on or off. */
    public void a(boolean enable) {
    }

    /** Handles a purchase flow's activity result: no purchase flow is ever started, so none is handled. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Disposes of the helper. */
    public void b() {
    }
}
