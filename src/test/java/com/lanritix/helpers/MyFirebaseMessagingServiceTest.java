/*
 * Checks that a notification message delivered to MyFirebaseMessagingService is posted with its
 * title and body, the default channel and a tap action that opens MainActivity. deliver() first
 * confirms that the manifest routes the messaging-event action to this service, then calls
 * onMessageReceived directly and returns everything posted. A missing title falls back to the app
 * name, and a message without a notification part posts nothing.
 */
package com.lanritix.helpers;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.lanritix.anime5kwallpapers.MainActivity;
import com.lanritix.anime5kwallpapers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Delivers a message to the service the manifest names for messaging events. */
    private List<Notification> deliver(RemoteMessage.Notification notification) {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // Resolving the action within this package fails the test if the manifest names another
        // service, or none, which makes resolveService return null.
        assertEquals(MyFirebaseMessagingService.class.getName(), app.getPackageManager().resolveService(event, 0).serviceInfo.name);
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage("/topics/news", Collections.singletonMap("id", "1"), notification));
        return shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private void assertPosted(List<Notification> posted, String title, String body) {
        // Only the first posted notification is checked, so the list must be non-empty.
        Notification n = posted.get(0);
        assertEquals(title, n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(body, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(app.getString(R.string.default_notification_channel_id), n.getChannelId());
        // The content intent is a PendingIntent, so its wrapped Intent is read through the shadow
        // to find the target activity.
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void notificationPostsItsTitleAndBody() {
        assertPosted(deliver(new RemoteMessage.Notification("New set", "50 walls")), "New set", "50 walls");
    }

    @Test
    public void notificationWithoutTitleUsesAppName() {
        assertPosted(deliver(new RemoteMessage.Notification(null, "50 walls")), app.getString(R.string.app_name), "50 walls");
    }

    @Test
    public void dataOnlyMessagePostsNothing() {
        // Passing null as the notification makes this a data-only message.
        assertTrue(deliver(null).isEmpty());
    }
}
