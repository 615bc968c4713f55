/*
 * Registers a new account from the three input fields once the terms box is ticked. If the box is
 * unticked, it only shows the terms message as a long toast. Field values are sent as entered,
 * without trimming. Success is handled by RegisterSuccessListener, which reaches the activity back
 * through this listener.
 */
package com.lanritix.anime5kwallpapers;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class RegisterClickListener implements View.OnClickListener {
    final RegisterActivity activity;
    final EditText nameInput;
    final EditText emailInput;
    final EditText passwordInput;

    RegisterClickListener(RegisterActivity activity, EditText nameInput, EditText emailInput, EditText passwordInput) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
    }

    @Override
    public void onClick(View v) {
        if (!activity.termsCheckBox.isChecked()) {
            Toast.makeText(activity.activity, R.string.register_terms_message, Toast.LENGTH_LONG).show();
        } else {
            AccountApi.register(activity.activity, nameInput.getText().toString(), emailInput.getText().toString(), passwordInput.getText().toString(), new RegisterSuccessListener(this));
        }
    }
}
