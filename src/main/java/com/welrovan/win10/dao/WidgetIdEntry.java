/*
 * A stored row that holds one widget id.
 */
package com.welrovan.win10.dao;

import data.db.Record;

/** A system app widget placed by the user (its AppWidgetManager id). */
public class WidgetIdEntry extends Record {

    public int id;
}
