/*
 * Bridges the system's notifications and the launcher in both directions. Each notification the
 * system posts becomes a local "Msg" broadcast carrying its package, id, post time, title, text
 * and content intent. In the other direction, clearReceiver listens for ACTION_CLEAR_NOTIFICATION
 * only while the service exists, between onCreate and onDestroy, and cancels the matching active
 * notifications.
 */
package com.welrovan.win10.services;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.v4.content.LocalBroadcastManager;

import com.welrovan.win10.util.AppUtils;

/**
 * The notification access that the action center's toggle opens: every posted notification is
 * passed on as the local "Msg" broadcast that MainActivity's NoticeReceiver reads; the notification
 * that the launcher clears (ACTION_CLEAR_NOTIFICATION with its "id") is cancelled in the system.
 */
public class NotificationService extends NotificationListenerService {
    private final BroadcastReceiver clearReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "id" reads as 0. Every active notification with that id is cancelled,
            // including ones from different packages that share the number.
            int id = intent.getIntExtra("id", 0);
            for (StatusBarNotification sbn : getActiveNotifications()) {
                if (sbn.getId() == id) cancelNotification(sbn.getKey());
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered with the local manager, so only broadcasts sent inside this app, such as
        // clearSystemNotification, reach it.
        LocalBroadcastManager.getInstance(this).registerReceiver(clearReceiver, new IntentFilter(AppUtils.ACTION_CLEAR_NOTIFICATION));
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(clearReceiver);
        super.onDestroy();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        Intent msg = new Intent("Msg");
        msg.putExtra("package", sbn.getPackageName());
        msg.putExtra("id", sbn.getId());
        msg.putExtra("postTime", sbn.getPostTime());
        // toString turns styled text into plain text; a missing title or text becomes an empty
        // string.
        msg.putExtra("title", notification.extras.getCharSequence(Notification.EXTRA_TITLE, "").toString());
        msg.putExtra("text", notification.extras.getCharSequence(Notification.EXTRA_TEXT, "").toString());
        // The content intent lets the receiver open what the notification points to; it may be
        // null.
        msg.putExtra("pendingIntent", notification.contentIntent);
        LocalBroadcastManager.getInstance(this).sendBroadcast(msg);
    }
}
