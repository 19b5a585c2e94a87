/*
 * Turns each incoming push message into a system notification that opens PushActivity when tapped.
 * Title and body come from the message's notification payload. On Android O and later a channel
 * named after the package is created first. Every notification uses the fixed id 9999, so a newer
 * message replaces one still showing.
 */
package com.evdator.ebook;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import com.evdator.ebook.ui.push.PushActivity;
import com.google.firebase.messaging.FirebaseMessagingService;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

public final class FCMPushService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        remoteMessage.getMessageType();
        // A data-only message has no notification part, which leaves title and message null and
        // posts a notification without text.
        RemoteMessage.Notification it = remoteMessage.getNotification();
        String title = it == null ? null : it.getTitle();
        RemoteMessage.Notification it2 = remoteMessage.getNotification();
        String message = it2 == null ? null : it2.getBody();

        String channelId = "Evdator";
        NotificationCompat.Builder notificationBuilder;

        Intent intent = new Intent(this, PushActivity.class);
        // FLAG_IMMUTABLE is required for PendingIntents from Android 12; request code 0 with
        // FLAG_UPDATE_CURRENT reuses one PendingIntent across messages.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = getApplication().getPackageName();
            notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
            // The channel is created on every message; creating one with an existing id leaves the
            // importance the user has set unchanged.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("채널에 대한 설명.");
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setShowBadge(false);
            // Values are milliseconds: wait 1000, then vibrate 1000.
            notificationChannel.setVibrationPattern(new long[]{1000, 1000});
            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setSmallIcon(R.mipmap.evdator_main);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(message);
            notificationBuilder.setChannelId(channelId);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setDefaults(3);
            NotificationCompat.Builder notification = notificationBuilder;
            notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
            notificationManager.notify(9999, notification.build());
        } else {
            // Before Android O channel ids are ignored, so an empty one is passed.
            notificationBuilder = new NotificationCompat.Builder(this, "");
            notificationBuilder.setSmallIcon(R.mipmap.evdator_main);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(message);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setDefaults(3);
            NotificationCompat.Builder notification = notificationBuilder;
            notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
            notificationManager.notify(9999, notification.build());
        }
    }
}
