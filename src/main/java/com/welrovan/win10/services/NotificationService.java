package com.welrovan.win10.services;

import android.app.Notification;
import android.content.Intent;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.v4.content.LocalBroadcastManager;

/**
 * The notification access that the action center's toggle opens: every posted notification is
 * passed on as the local "Msg" broadcast that MainActivity's NoticeReceiver reads.
 */
public class NotificationService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        Intent msg = new Intent("Msg");
        msg.putExtra("package", sbn.getPackageName());
        msg.putExtra("id", sbn.getId());
        msg.putExtra("postTime", sbn.getPostTime());
        msg.putExtra("title", notification.extras.getCharSequence(Notification.EXTRA_TITLE, "").toString());
        msg.putExtra("text", notification.extras.getCharSequence(Notification.EXTRA_TEXT, "").toString());
        msg.putExtra("pendingIntent", notification.contentIntent);
        LocalBroadcastManager.getInstance(this).sendBroadcast(msg);
    }
}
