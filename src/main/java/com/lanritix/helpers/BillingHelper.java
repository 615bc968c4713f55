/*
 * Wraps an IabHelper built from the activity and public key, and sends purchase results through a
 * PurchaseListener that can set premium before handing other purchases to the caller's listener.
 * Subclasses hook in through onInit, which runs at the end of the constructor, and through
 * onStart, which start() runs. After dispose, iabHelper is null, so handleActivityResult must not
 * be called again.
 */
package com.lanritix.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.android.vending.billing.IabHelper;

/**
 * Use this class in the activity to handle all billing events.
 */
@SuppressWarnings("WeakerAccess")
public class BillingHelper {

    Boolean isBusy;
    Boolean isReady;
    IabHelper iabHelper;

    public interface BillingCallback {
    }

    boolean premium;
    Activity activity;
    BillingCallback callback;
    IabHelper.b_2 purchaseListener;
    IabHelper.a_2 queryListener;
    public com.android.vending.billing.a_2 billingListener;

    private String payload = "";

    public BillingHelper(
            Activity activity,
            BillingCallback callback,
            @Nullable IabHelper.b_2 purchaseListener,
            @Nullable IabHelper.a_2 queryListener,
            String publicKey
    ) {
        this.isBusy = false;
        this.premium = false;
        this.isReady = false;
        this.activity = activity;
        this.iabHelper = new IabHelper(activity, publicKey);
        iabHelper.a(true);
        this.callback = callback;

        // The caller's purchase listener, which may be null, is wrapped rather than stored
        // directly; the query listener below is kept exactly as passed in.
        this.purchaseListener = new PurchaseListener(this, purchaseListener);
        this.queryListener = queryListener;
        // Runs last so that an overriding onInit sees every field set above, although a subclass's
        // own field initializers have not run yet.
        onInit();
    }

    public void start() {
        onStart();
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return !iabHelper.a(requestCode, resultCode, data);
    }

    public void dispose() {
        if (iabHelper != null) {
            iabHelper.b();
        }
        iabHelper = null;
    }

    public static boolean isBillingAvailable(Context context) {
        return false;
    }

    public void onInit() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

}
