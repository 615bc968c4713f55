/*
 * Clickable text span on the registration screen. It opens the privacy policy page, which is the
 * app's base URL plus "privacypolicy", in WebActivity. The page is titled with the localized
 * privacy-policy string.
 */
package com.lanritix.anime5kwallpapers;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

class PrivacyPolicySpan extends ClickableSpan {
    final RegisterActivity activity;

    PrivacyPolicySpan(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity.activity, WebActivity.class);
        intent.putExtra("url", AppConfig.BASE_URL + "privacypolicy");
        intent.putExtra("title", activity.getString(R.string.pref_privacy_policy));
        activity.startActivity(intent);
    }
}
