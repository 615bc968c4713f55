/*
 * Lays out the registration form and builds the terms line as one spannable text in which two
 * phrases carry the click spans TermsSpan and PrivacyPolicySpan. The register button's
 * RegisterClickListener gets this activity and the three input fields. The activity keeps the
 * terms box in a field, where code outside onCreate can reach it.
 */
package com.lanritix.anime5kwallpapers;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Registration with name, email and password; the terms box must be ticked, its text links the
 * terms and privacy policy pages.
 */
public class RegisterActivity extends AppCompatActivity {
    AppCompatActivity activity;
    CheckBox termsCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        activity = this;

        EditText name = findViewById(R.id.name);
        EditText email = findViewById(R.id.email);
        EditText password = findViewById(R.id.password);
        termsCheckBox = findViewById(R.id.terms);

        SpannableStringBuilder text = new SpannableStringBuilder(getString(R.string.register_accept));
        text.append(' ');
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from spreading over text appended next to it,
        // such as the " & " that follows.
        text.append(getString(R.string.pref_terms), new TermsSpan(this), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(" & ");
        text.append(getString(R.string.pref_privacy_policy), new PrivacyPolicySpan(this), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView termsText = findViewById(R.id.terms_text);
        termsText.setText(text);
        // Without LinkMovementMethod the TextView would not pass taps on to the click spans.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(R.id.register).setOnClickListener(new RegisterClickListener(this, name, email, password));
    }
}
