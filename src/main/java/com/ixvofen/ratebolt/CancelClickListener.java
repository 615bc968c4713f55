/*
 * Handles a click on the cancel control by hiding the rate view first, then telling its listener,
 * if one is set, that the user cancelled.
 */
package com.ixvofen.ratebolt;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final RateView rateView;

    CancelClickListener(RateView rateView) {
        this.rateView = rateView;
    }

    @Override
    public void onClick(View v) {
        //Hide RateView
        rateView.hide();
        //Notify Listener
        if (rateView.listener != null) {
            rateView.listener.onCancel();
        }
    }
}
