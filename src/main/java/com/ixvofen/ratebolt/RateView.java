package com.ixvofen.ratebolt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Asks the user to rate the app in the store, to send feedback instead, or to cancel.
 */
public class RateView extends LinearLayout {

    /**
     * Told which of the three buttons the user chose.
     */
    public interface Listener {
        void onRated();

        void onFeedbackSent();

        void onCancel();
    }

    Listener listener;
    RateBoltClient feedbackSender;
    final EditText feedbackInput;

    public RateView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        feedbackInput = new EditText(context);
        feedbackInput.setHint("Feedback");
        addView(feedbackInput);
        addButton("Rate", new RateClickListener(this, context));
        addButton("Send feedback", new FeedbackClickListener(this));
        addButton("Cancel", new CancelClickListener(this));
    }

    private void addButton(String text, OnClickListener clickListener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(clickListener);
        addView(button);
    }

    /**
     * Feedback goes to this app's record on the RateBolt server; without an app id none is sent.
     */
    public void setAppId(String appId) {
        feedbackSender = new RateBoltClient(getContext(), appId);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Opens the store page of the app the context belongs to.
     */
    public void openRatePage(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }
}
