/*
 * Builds one BillingHelper per activity instance and starts it at once, passes it every activity
 * result and disposes it when the activity is destroyed; each of its listeners holds this
 * activity.
 */
package com.lanritix.anime5kwallpapers;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lanritix.helpers.BillingHelper;

/**
 * Premium purchase screen: sets up the billing helper and passes purchase results on to it.
 */
public class PremiumActivity extends AppCompatActivity {
    BillingHelper billingHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Navigation clicks go to PremiumCloseListener; this toolbar is never made the support
        // action bar.
        toolbar.setNavigationOnClickListener(new PremiumCloseListener(this));

        billingHelper = new BillingHelper(this, new PremiumActivityListener(this),
                new PremiumPurchaseListener(this), new PremiumSetupListener(this), "");
        billingHelper.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes on to the helper with its request code, after the base handling.
        billingHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here pairs with the start in onCreate, so the helper does not outlive the
        // activity.
        billingHelper.dispose();
    }
}
