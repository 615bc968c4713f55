/*
 * Handles a click on the rate control by opening the rate page with the stored context, hiding the
 * rate view, then telling the listener, if one is set, that the user rated.
 */
package com.ixvofen.ratebolt;

import android.content.Context;
import android.view.View;

class RateClickListener implements View.OnClickListener {

    final RateView rateView;
    final Context context;

    RateClickListener(RateView rateView, Context context) {
        this.rateView = rateView;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        rateView.openRatePage(context);
        //Hide RateView
        rateView.hide();
        //Notify Listener
        if (rateView.listener != null) {
            rateView.listener.onRated();
        }
    }
}
