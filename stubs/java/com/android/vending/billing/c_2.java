// Stand-in for an in-app billing purchase (see IabHelper): the stand-in never creates one.
package com.android.vending.billing;

public class c_2 {
    final String sku;

    public c_2(String sku) {
        this.sku = sku;
    }

    /** The purchased item's SKU. */
    public String a() {
        return sku;
    }
}
