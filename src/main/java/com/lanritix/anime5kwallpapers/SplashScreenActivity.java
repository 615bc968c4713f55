/*
 * Wires the login button to LoginClickListener together with both input fields, and gives the
 * register and skip links a click listener plus a touch listener each.
 */
package com.lanritix.anime5kwallpapers;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher screen: log in with email and password, open registration, or enter without an account.
 */
public class SplashScreenActivity extends AppCompatActivity {
    AppCompatActivity activity;
    EditText emailField;
    EditText passwordField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        activity = this;

        emailField = findViewById(R.id.email);
        passwordField = findViewById(R.id.password);
        // The listener gets the fields themselves rather than their text, which is still empty at
        // this point, so it can read whatever they hold at click time.
        findViewById(R.id.login).setOnClickListener(new LoginClickListener(this, emailField, passwordField));

        TextView register = findViewById(R.id.register);
        register.setOnClickListener(new SplashRegisterClickListener(this));
        register.setOnTouchListener(new SplashTextTouchListener(this));

        TextView skip = findViewById(R.id.skip);
        skip.setOnClickListener(new SplashMainClickListener(this));
        skip.setOnTouchListener(new SplashTextResetTouchListener(this));
    }
}
