/*
 * Receives Firebase Cloud Messaging messages, logs the sender and payloads, and turns each message
 * that has a notification part into a system notification that opens MainActivity when tapped.
 * Data-only messages are logged and go no further. Before each notification is shown, its channel
 * is created on API 26 and above, and it is then posted under the fixed id 0, so a new message
 * replaces the one already on screen.
 */
package com.lanritix.helpers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lanritix.anime5kwallpapers.MainActivity;
import com.lanritix.anime5kwallpapers.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Creating a channel whose id already exists does not add a second one, so calling this before
     * every notification is harmless; below API 26 it does nothing.
     */
    private void createNotificationChannel() {
        // Create channel to show notifications.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
            String channelName  = getString(R.string.default_notification_channel_name);
            String channelDescription = getString(R.string.default_notification_channel_description);
            NotificationChannel notificationChannel =
                    new NotificationChannel(getString(R.string.default_notification_channel_id),
                            channelName,
                            NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(channelDescription);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // A null manager skips channel creation instead of throwing.
            if ( notificationManager != null ) notificationManager.createNotificationChannel(notificationChannel);
        }
    }
    /**
     * Notification messages reach this method only while the app is in the foreground; in the
     * background the system tray shows them without calling it.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());

        // The data map is only logged; none of its keys affect the notification.
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // data-only messages carry no notification to show
        if (notification != null)
            showNotification(notification);


    }

    private void showNotification(RemoteMessage.Notification notification) {
        // On API 26 and above a notification posted to a channel that does not exist is not shown,
        // so the channel is ensured first.
        createNotificationChannel();

        Intent intent = new Intent(this,MainActivity.class);
        // If MainActivity is already in the task, the activities above it are cleared when the
        // notification is tapped.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT makes the tap intent usable only once; apps targeting
        // API 31 and above must also state FLAG_IMMUTABLE or FLAG_MUTABLE.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,0,intent,PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


        // This is the same channel id that createNotificationChannel registers, which binds the
        // notification to that channel on API 26 and above.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,getString(R.string.default_notification_channel_id));
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setContentText(notification.getBody());
        // Auto-cancel removes the notification once it is tapped.
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        // The pattern is a delay of 1000 ms followed by 1000 ms of vibration; on API 26 and above
        // the channel's settings take the place of this and the sound set above.
        notificationBuilder.setVibrate(new long[]{1000,1000});
        notificationBuilder.setContentIntent(pendingIntent);

        // A notification without a title shows the app name instead.
        if(notification.getTitle() != null)
            notificationBuilder.setContentTitle(notification.getTitle());
        else
            notificationBuilder.setContentTitle(getResources().getString(R.string.app_name));

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 means each new notification replaces the previous one rather than
        // stacking.
        notificationManager.notify(0,notificationBuilder.build());


    }

}
