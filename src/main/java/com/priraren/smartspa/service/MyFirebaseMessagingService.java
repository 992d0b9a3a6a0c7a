/*
 * Receives Firebase push messages and turns them into system notifications, and saves each
 * refreshed push token. A message whose data has a non-empty professionalId opens a chat
 * notification keyed by that id; any other message with a body gets a plain notification. That
 * plain notification is keyed by its sessionId, or by the static counter when sessionId is
 * missing. Both builders share the channel, icon, sound and auto-cancel settings and differ only
 * in the tap action.
 */
package com.priraren.smartspa.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.client.core.manager.AppConfigManager;
import app.storage.prefs.core.PreferencesHelper;

import com.priraren.smartspa.R;
import com.priraren.smartspa.activity.ChatActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private NotificationManager notificationManager;
    /**
     * The counter lives in the process, so it restarts at 1 whenever the process does.
     */
    public static int nextNotificationId = 1;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        Log.d("mslz", notification.getTitle() + " - " + notification.getBody());
        String message = notification.getBody();
        String professionalId = remoteMessage.getData().get("professionalId");
        String userName = remoteMessage.getData().get("userName");
        // The chat branch returns early, so it never touches the counter or the sessionId parsing.
        if(professionalId != null && !professionalId.isEmpty()) {
            showChatNotification(message, Integer.parseInt(professionalId), userName);
            Log.i("mslz", "Received: " + remoteMessage.getData().toString());
            return;
        }
        int id;
        // A missing key passes null to parseInt, which throws, so any absent or non-numeric
        // sessionId becomes -1.
        try {
            id = Integer.parseInt(remoteMessage.getData().get("sessionId"));
        } catch (Exception e) {
            e.printStackTrace();
            id = -1;
        }
        // A null or empty body posts nothing and leaves the counter as it is.
        if (message != null && !message.isEmpty()) {
            // With the counter at 1, two messages without a sessionId get ids 1 and 2, so neither
            // replaces the other. A message with sessionId 42 shows as 42 but still moves the
            // counter to the next value.
            if(id == -1){
                id = nextNotificationId;
            }
            nextNotificationId++;
            showNotification(message, id);
        }

        Log.i("mslz", "Received: " + remoteMessage.getData().toString());
    }

    private int getNotificationIcon() {
        // From Lollipop on, only the alpha channel of small icons is drawn, so a silhouette is
        // used there and the launcher icon is used before.
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.mipmap.silhouette : R.mipmap.ic_launcher;
    }

    private void showNotification(String message, int id) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The Intent has no component or extras, so a tap does little beyond the auto-cancel that
        // removes the notification.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        // On Android 8 and later, the notification shows only if a channel with this id already
        // exists.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "client_channel_id");
        mBuilder.setSmallIcon(getNotificationIcon());
        mBuilder.setContentTitle("Smart SPA");
        mBuilder.setContentText(message);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);
        bigTextStyle.setBigContentTitle("Smart Spa");
        mBuilder.setStyle(bigTextStyle);
        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        mBuilder.setAutoCancel(true);
        mBuilder.setContentIntent(contentIntent);

        // Posting again with the same id replaces the earlier notification, so repeated messages
        // for one session update a single entry.
        notificationManager.notify(id, mBuilder.build());
    }

    private void showChatNotification(String message, int id, String userName) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Intent chatIntent = new Intent(this,ChatActivity.class);
        // These flags reuse a ChatActivity already on top, which gets the new extras through
        // onNewIntent rather than as a new instance.
        chatIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        chatIntent.putExtra("id", id);
        chatIntent.putExtra("name", userName);
        // The professional id as request code gives each professional's notification its own
        // PendingIntent; FLAG_UPDATE_CURRENT refreshes only that one's extras.
        PendingIntent contentIntent = PendingIntent.getActivity(this, id,
                chatIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "client_channel_id");
        mBuilder.setSmallIcon(getNotificationIcon());
        mBuilder.setContentTitle("Smart SPA");
        mBuilder.setContentText(message);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);
        bigTextStyle.setBigContentTitle("Smart Spa");
        mBuilder.setStyle(bigTextStyle);
        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        mBuilder.setAutoCancel(true);
        mBuilder.setContentIntent(contentIntent);

        // Keyed by the professional id, so a newer message from the same professional replaces the
        // shown one.
        notificationManager.notify(id, mBuilder.build());
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The token is saved before updatePushToken runs, so anything that call reads from the
        // preferences already sees the new value.
        PreferencesHelper.putString("push_token", token);
        Log.i("mslz", "Token: " + PreferencesHelper.getString("push_token", ""));
        AppConfigManager.getInstance(this).updatePushToken();
    }
}
