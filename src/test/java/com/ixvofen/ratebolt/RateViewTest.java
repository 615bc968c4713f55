/*
 * Drives the rating view's three buttons under Robolectric and checks, for each, whether the view
 * hides, which listener callback fires and what it starts or posts. A Volley shadow points the
 * view's request queue at a local feedback server that is started for each test and stopped after
 * it. The feedback test can then read back the exact paths and form fields the server received.
 */
package com.ixvofen.ratebolt;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import rateboltstandin.FeedbackServer;

import static com.lanritix.anime5kwallpapers.ApiTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shadow replaces Volley.newRequestQueue(Context) throughout each test, so any queue built
 * that way sends to the local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RateViewTest.ShadowVolley.class)
public class RateViewTest {

    /** Routes the queue RateBoltClient makes for its posts from RateBolt's host to the stand-in. */
    @Implements(Volley.class)
    public static class ShadowVolley {
        @Implementation
        protected static RequestQueue newRequestQueue(Context context) {
            // This calls the two-argument overload, which the shadow leaves alone, so it does not
            // recurse; the HurlStack rewriter swaps the host prefix for the server's base URL.
            return Volley.newRequestQueue(context, new HurlStack(url -> url.replace("https://api.example", server.baseUrl())));
        }
    }

    /**
     * It is static because the static shadow method has to read it; setUp assigns a new server for
     * each test.
     */
    static FeedbackServer server;
    /**
     * Each listener callback appends its name here, in order, so click can compare the whole list.
     */
    private final List<String> heard = new ArrayList<>();
    private Activity activity;
    private RateView view;

    @Before
    public void setUp() throws Exception {
        server = FeedbackServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new RateView(activity);
        view.setListener(new RateView.Listener() {
            public void onRated() { heard.add("rated"); }
            public void onFeedbackSent() { heard.add("feedback"); }
            public void onCancel() { heard.add("cancel"); }
        });
        // As the README's example adds it to a plain screen
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Child indices 1, 2 and 3 are the rate, feedback and cancel buttons in these tests; after one
     * press the view must be GONE and exactly one callback, the given one, must have been heard.
     */
    private void click(int button, String told) {
        view.getChildAt(button).performClick();
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(Arrays.asList(told), heard);
    }

    @Test
    public void rateOpensStorePageHidesAndTells() {
        click(1, "rated");
        // Rating opens the store's details page for the app's package as an activity's data URI.
        assertEquals("market://details?id=com.lanritix.anime5kwallpapers",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void feedbackSendsTextWithDeviceDataThenPostsToReturnedId() {
        view.setAppId("app1");
        // Robolectric's active network (wifi) carries no type name, which a device's always has.
        ReflectionHelpers.setField(activity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo(), "mTypeName", "WIFI");
        // The stats are 100 blocks in total, 30 free and 20 available, so data-free-rom must be 20
        // × BLOCK_SIZE and data-total-rom 100 × BLOCK_SIZE; the 30 free blocks never show.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 30, 20);
        view.feedbackInput.setText("Nice walls");
        click(2, "feedback");
        // The post is answered asynchronously, so the test waits until the server's id has been
        // stored.
        waitFor(() -> view.feedbackSender.feedbackId > 0);
        int id = view.feedbackSender.feedbackId;
        Map<String, String> sent = server.posts.get(0).params;
        assertEquals("/api/app/app1/feedback", server.posts.get(0).path);
        assertEquals("Nice walls", sent.get("feedback"));
        assertEquals(Build.MODEL, sent.get("data-model"));
        assertEquals("" + Build.VERSION.SDK_INT, sent.get("data-os-version"));
        assertEquals("WIFI", sent.get("data-network"));
        assertEquals("android", sent.get("data-platform"));
        assertEquals("" + 20L * ShadowStatFs.BLOCK_SIZE, sent.get("data-free-rom"));
        assertEquals("" + 100L * ShadowStatFs.BLOCK_SIZE, sent.get("data-total-rom"));

        // The rating goes to a second path that ends with the id returned by the first post.
        view.feedbackSender.sendRating(5);
        waitFor(() -> server.posts.size() == 2);
        assertEquals("/api/app/app1/feedback/" + id, server.posts.get(1).path);
        assertEquals("5", server.posts.get(1).params.get("rating"));

        // A second view, never attached and with no text typed, must still get an id of its own,
        // so each feedback post gets a new id.
        RateView other = new RateView(activity);
        other.setAppId("app1");
        other.getChildAt(2).performClick();
        waitFor(() -> other.feedbackSender.feedbackId > 0);
        assertNotEquals(id, other.feedbackSender.feedbackId);
    }

    @Test
    public void cancelHidesAndTells() {
        click(3, "cancel");
        // Cancel only hides the view and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
