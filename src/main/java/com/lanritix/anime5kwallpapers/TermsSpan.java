/*
 * Clickable text span on the registration screen. It opens the terms page, which is the app's base
 * URL plus "terms", in WebActivity, titled with the localized terms string.
 */
package com.lanritix.anime5kwallpapers;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

class TermsSpan extends ClickableSpan {
    final RegisterActivity activity;

    TermsSpan(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity.activity, WebActivity.class);
        intent.putExtra("url", AppConfig.BASE_URL + "terms");
        intent.putExtra("title", activity.getString(R.string.pref_terms));
        activity.startActivity(intent);
    }
}
