/*
 * Opens WebActivity with a url and title extra, then checks that the page is loaded, the title is
 * set, and a pull to refresh loads the same url again.
 */
package com.lanritix.anime5kwallpapers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Test
    public void opensTheGivenPageAndReloadsItOnPull() {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .putExtra("url", "http://127.0.0.1:1/terms")
                .putExtra("title", "Terms");
        // setup() runs the whole create and resume sequence, so the first load has already been
        // started when the test reads it.
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webview_info);
        assertEquals("http://127.0.0.1:1/terms", shadowOf(webView).getLastLoadedUrl());
        assertEquals("Terms", activity.getTitle().toString());

        // Loading another page first means the later assertion can only pass if refresh really
        // loaded the url again.
        webView.loadUrl("about:blank");
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeToRefresh);
        // The refresh listener is read from SwipeRefreshLayout's private field and called
        // directly, in place of a swipe gesture.
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(swipe, "mListener");
        listener.onRefresh();
        assertEquals("http://127.0.0.1:1/terms", shadowOf(webView).getLastLoadedUrl());
    }
}
