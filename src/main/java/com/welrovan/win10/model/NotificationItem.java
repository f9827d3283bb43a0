/*
 * Plain holder with no constructor, filled field by field; pack and id together identify the
 * notification.
 */
package com.welrovan.win10.model;

import android.app.PendingIntent;

/** A notification shown in the action center: the posting package, its id and its tap action. */
public class NotificationItem {

    public String pack;
    public int id;
    public long postTime;
    public String title;
    public String text;
    public PendingIntent pendingIntent;
}
