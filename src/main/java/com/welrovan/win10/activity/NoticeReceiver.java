/*
 * Turns the broadcast's extras into a NotificationItem, then updates the list, the notification
 * and start menu icons, and the desktop icons, in that order.
 */
package com.welrovan.win10.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrovan.win10.model.NotificationItem;

/**
 * Receives the local "Msg" broadcast of services.NotificationService: each posted notification
 * goes to the top of the action center's list and counts on its app's desktop icon.
 */
class NoticeReceiver extends BroadcastReceiver {
    private final MainActivity mainActivity;

    NoticeReceiver(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationItem item = new NotificationItem();
        item.pack = intent.getStringExtra("package");
        // Missing extras fall back: id becomes 0 and postTime the time of receipt, while package,
        // title, text and pendingIntent stay null.
        item.id = intent.getIntExtra("id", 0);
        item.postTime = intent.getLongExtra("postTime", System.currentTimeMillis());
        item.title = intent.getStringExtra("title");
        item.text = intent.getStringExtra("text");
        item.pendingIntent = intent.getParcelableExtra("pendingIntent");
        // Index 0 puts the newest entry first. This receiver does not look for an existing entry
        // with the same package and id, so a reposted notification adds a second row.
        mainActivity.notificationList.add(0, item);
        // The adapter is told after the add, so its next draw includes the new row.
        mainActivity.notificationAdapter.notifyDataSetChanged();
        mainActivity.changeNotiAndStartMenuIcon();
        mainActivity.updateDesktopAppIcons(true, item);
    }
}
