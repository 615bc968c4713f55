/*
 * On click, reads the email and password fields of the splash screen and passes them to
 * AccountApi.login, using the splash activity's activity field as the context. A successful login
 * is handled by LoginSuccessListener, which holds this listener.
 */
package com.lanritix.anime5kwallpapers;

import android.view.View;
import android.widget.EditText;

class LoginClickListener implements View.OnClickListener
{
    final SplashScreenActivity activity;
    final EditText emailField;
    final EditText passwordField;

    LoginClickListener(SplashScreenActivity activity, EditText emailField, EditText passwordField)
    {
        this.activity = activity;
        this.emailField = emailField;
        this.passwordField = passwordField;
    }

    @Override
    public void onClick(View v)
    {
        // Values are read at click time without checks, so empty fields are passed as empty
        // strings.
        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();

        AccountApi.login(activity.activity, email, password, new LoginSuccessListener(this));
    }
}
