/*
 * Handles a click on the send-feedback control by passing the typed text to the feedback sender if
 * one is set, hiding the rate view, then telling the listener.
 */
package com.ixvofen.ratebolt;

import android.view.View;

class FeedbackClickListener implements View.OnClickListener {

    final RateView rateView;

    FeedbackClickListener(RateView rateView) {
        this.rateView = rateView;
    }

    @Override
    public void onClick(View v) {
        //Send feedback
        if (rateView.feedbackSender != null)
            rateView.feedbackSender.sendFeedback(rateView.feedbackInput.getText().toString());
        //Hide RateView
        rateView.hide();
        // The listener is told even when no sender was set, so onFeedbackSent alone does not show
        // that text went anywhere.
        if (rateView.listener != null) {
            rateView.listener.onFeedbackSent();
        }
    }
}
