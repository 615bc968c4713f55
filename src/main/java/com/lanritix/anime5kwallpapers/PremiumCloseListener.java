/*
 * Closes the PremiumActivity it was built with by calling finish on any click.
 */
package com.lanritix.anime5kwallpapers;

import android.view.View;

class PremiumCloseListener implements View.OnClickListener {
    final PremiumActivity activity;

    PremiumCloseListener(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
