/*
 * One stored row per recent entry: isApp separates an app from a launcher place, and position sets
 * its order.
 */
package com.welrovan.win10.dao;

import data.db.Record;

/** A recently opened app or launcher place; the highest position is the newest. */
public class RecentAppInfo extends Record {

    public String name;
    public String pkg;
    public String infoName;
    public boolean isApp;
    public int position;
}
