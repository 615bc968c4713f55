package com.lanritix.anime5kwallpapers;

import android.content.Context;
import android.os.Looper;

import com.lanritix.helpers.VolleyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import apistandin.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of tests that talk to the API stand-in: starts it on fresh seed data before each test, points
 * AppConfig.BASE_URL at it, and stops it after; static state that would outlive a test is reset.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ApiTest {

    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        resetVolley();
        server = ApiServer.start();
        AppConfig.BASE_URL = server.baseUrl();
    }

    @After
    public void stopServer() throws Exception {
        resetVolley();
        server.stop();
        AccountApi.userToken = "";
    }

    /** Idles the main looper until the condition holds; fails after 10 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The URLs of the requests that the app's queue finishes from now on. */
    public static List<String> finishedUrls(Context context) {
        List<String> urls = Collections.synchronizedList(new ArrayList<>());
        VolleyManager.getInstance(context).getRequestQueue().addRequestFinishedListener(request -> urls.add(request.getUrl()));
        return urls;
    }

    /**
     * VolleyManager keeps its queue in a static singleton, which would outlive the test's application;
     * its requests are cancelled so that none still in flight answers into the next test.
     */
    private static void resetVolley() throws Exception {
        Field field = VolleyManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        VolleyManager manager = (VolleyManager) field.get(null);
        if (manager != null) {
            manager.getRequestQueue().cancelAll(request -> true);
            manager.getRequestQueue().stop();
        }
        field.set(null, null);
    }
}
