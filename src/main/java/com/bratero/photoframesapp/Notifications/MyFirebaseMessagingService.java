/*
 * Turns incoming Firebase Cloud Messaging messages into a local Android notification that opens
 * the splash screen. Only messages carrying a notification payload are shown; the title and body
 * come from that payload. The optional "picture" entry in the data map does two jobs: it is handed
 * to the splash screen as an extra, and it is downloaded as the expanded image. A per-instance
 * counter feeds the notification's badge number, and every message is posted under the same id.
 */
package com.bratero.photoframesapp.Notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.bratero.photoframesapp.Activities.SplashScreen;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.bratero.photoframesapp.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public int NotificationCount = 0;

    @Override
    public final void onNewToken(String token) {
        Log.d("MyFirebaseMessaging_1", "Refreshed token: " + token);
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        RemoteMessage.Notification messageNotification = remoteMessage.getNotification();
        Map<String, String> getData = remoteMessage.getData();
        Log.d("FROM", remoteMessage.getFrom());

        // Data-only messages have no notification payload, so they are logged and otherwise
        // ignored.
        if (messageNotification != null) {
            Intent intent = new Intent(this, SplashScreen.class);
            Bundle bundle = new Bundle();
            // When the data map has no "picture" key, the extra is stored as null, so the splash
            // screen must handle a missing value.
            bundle.putString("picture", getData.getOrDefault("picture", null));
            intent.putExtras(bundle);

            PendingIntent pendingIntent = null;
            // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
            // added there. FLAG_UPDATE_CURRENT makes the reused request code 0 carry the latest
            // message's extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            // This id must match the channel created below, or the notification will not appear on
            // Android 8 and later.
            String channelIds = "default";
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelIds);
            notificationBuilder.setContentTitle(messageNotification.getTitle());
            notificationBuilder.setContentText(messageNotification.getBody());
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setTicker("Hello");
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round));
            notificationBuilder.setLights(Color.RED, 1000, 300);
            notificationBuilder.setDefaults(android.app.Notification.DEFAULT_VIBRATE);
            // The count lives on the service object, so it only grows while this instance handles
            // messages. For example, the third message shows the number 3.
            NotificationCount++;
            notificationBuilder.setNumber(NotificationCount);
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_round);

            try {
                String url = getData.getOrDefault("picture", null);
                if (url != null) {
                    // A blank URL is skipped, leaving the plain text layout.
                    if (!"".equals(url)) {
                        URL notificationUrl = new URL(url);
                        Bitmap notificationIcon;
                        // The image is fetched synchronously inside the message handler, so a slow
                        // server delays the notification. try-with-resources closes the stream
                        // even when decoding fails.
                        try (InputStream in = notificationUrl.openConnection().getInputStream()) {
                            notificationIcon = BitmapFactory.decodeStream(in);
                        }
                        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                        bigPictureStyle.bigPicture(notificationIcon);
                        bigPictureStyle.setSummaryText(messageNotification.getBody());
                        notificationBuilder.setStyle(bigPictureStyle);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Channels exist only from Android 8. Creating one with an existing id on each message
            // keeps the user's changed settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel mChannel = new NotificationChannel(channelIds, "FCM", NotificationManager.IMPORTANCE_DEFAULT);
                mChannel.setDescription("Firebase Cloud Messaging");
                mChannel.setShowBadge(true);
                mChannel.canShowBadge();
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.RED);
                mChannel.enableVibration(true);
                mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(mChannel);
                }
            }
            if (notificationManager != null) {
                // The fixed id 0 makes each new message replace the previous notification instead
                // of stacking.
                notificationManager.notify(0, notificationBuilder.build());
            }
        }
    }
}
