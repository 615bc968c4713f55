/*
 * Runs the splash, register and premium activities under Robolectric against the test API server
 * and checks which screen each one opens and what account state it leaves. Login and registration
 * are judged by the next started activity, the stored email and the static user token. The token
 * is cleared before each test because it lives in a static field and would otherwise carry over
 * from one test to the next. Request logs are checked so that the password never appears in a URL,
 * and the request queue is watched so that an unticked terms box sends nothing.
 */
package com.lanritix.anime5kwallpapers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.google.android.gms.ads.AdView;
import com.lanritix.helpers.VolleyManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Splash, register and premium screens against the API stand-in. */
public class AccountScreensTest extends ApiTest {

    @Before
    public void signOut() {
        // The token is static, so without this reset a login in one test would change the results
        // of the others.
        AccountApi.userToken = "";
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * It waits until the activity has started something, then consumes that intent and returns its
     * target class name; tests that follow with getNextStartedActivity would otherwise see it
     * again.
     */
    private static String started(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * It only presses login and returns at once; the answer arrives later, so callers wait for its
     * effect.
     */
    private SplashScreenActivity login(String password) {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        type(splash, R.id.email, "aiko@example.com");
        type(splash, R.id.password, password);
        splash.findViewById(R.id.login).performClick();
        return splash;
    }

    @Test
    public void loginWithSeedUserOpensMain() {
        // The list is taken before login so that it covers the login request; no entry may contain
        // the word password.
        List<String> finished = finishedUrls(RuntimeEnvironment.getApplication());
        SplashScreenActivity splash = login("sakura");
        assertEquals(MainActivity.class.getName(), started(splash));
        assertEquals("aiko@example.com", AccountApi.getEmail(splash));
        // The server gives the seed user the token "1".
        assertEquals("1", AccountApi.getUserToken());
        assertFalse(finished.toString().contains("password"));
    }

    @Test
    public void wrongPasswordShowsServerErrorAndStays() {
        SplashScreenActivity splash = login("wrong");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The server's own error text is shown in a dialog, no screen opens and no email is
        // stored.
        assertEquals("Wrong email or password", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNull(AccountApi.getEmail(splash));
    }

    @Test
    public void enteringWithoutAccountOpensMainAfterPressColours() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        TextView skip = splash.findViewById(R.id.skip);
        // This is a press at point (1,1) at time 0: while it is held the skip label turns the
        // accent colour, and the release at time 10 turns it white and enters the app.
        skip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(ContextCompat.getColor(splash, R.color.accent), skip.getCurrentTextColor());
        skip.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(Color.WHITE, skip.getCurrentTextColor());
        assertEquals(MainActivity.class.getName(), started(splash));
        // Entering without an account leaves the token empty.
        assertEquals("", AccountApi.getUserToken());
    }

    @Test
    public void registerNeedsTickedTermsBoxThenCreatesUserAndOpensMain() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        splash.findViewById(R.id.register).performClick();
        // The intent from the register button is reused to build RegisterActivity, as the app
        // would launch it.
        Intent intent = shadowOf(splash).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        type(register, R.id.name, "Mika");
        type(register, R.id.email, "mika@example.com");
        type(register, R.id.password, "hoshi");
        List<Request<?>> sent = new ArrayList<>();
        // The listener records every request event on the shared queue, so an empty list after the
        // first press proves nothing was queued.
        VolleyManager.getInstance(register).getRequestQueue().addRequestEventListener((request, event) -> sent.add(request));
        register.findViewById(R.id.register).performClick();
        // Pressing register with the terms box unticked only shows this toast.
        assertEquals(register.getString(R.string.register_terms_message), ShadowToast.getTextOfLatestToast());
        assertTrue(sent.isEmpty());

        register.findViewById(R.id.terms).performClick();
        register.findViewById(R.id.register).performClick();
        assertEquals(MainActivity.class.getName(), started(register));
        assertEquals("mika@example.com", AccountApi.getEmail(register));
        // The newly created user is the third on the server, hence token "3".
        assertEquals("3", AccountApi.getUserToken());
    }

    @Test
    public void termsAndPrivacyLinksOpenTheirPages() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView text = register.findViewById(R.id.terms_text);
        Spanned spanned = (Spanned) text.getText();
        // The first span of each type is clicked directly; each must open WebActivity with its
        // page's URL, built from BASE_URL, in the url extra.
        spanned.getSpans(0, spanned.length(), TermsSpan.class)[0].onClick(text);
        Intent terms = shadowOf(register).getNextStartedActivity();
        spanned.getSpans(0, spanned.length(), PrivacyPolicySpan.class)[0].onClick(text);
        Intent privacy = shadowOf(register).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(AppConfig.BASE_URL + "terms", terms.getStringExtra("url"));
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(AppConfig.BASE_URL + "privacypolicy", privacy.getStringExtra("url"));
    }

    @Test
    public void premiumPurchaseIsAnsweredUnpaidAndAdsStayOn() {
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        // The store's answer to a purchase comes back as an activity result; the stand-in grants nothing.
        premium.onActivityResult(10001, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0));

        // A fresh MainActivity still holds the ad view inside background_layout, so the unpaid
        // purchase did not remove the ads.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdView adView = main.findViewById(R.id.adView);
        assertSame(main.findViewById(R.id.background_layout), adView.getParent());
    }
}
