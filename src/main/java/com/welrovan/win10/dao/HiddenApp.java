/*
 * Stored row with just the app's name and its package.
 */
package com.welrovan.win10.dao;

import data.db.Record;

/** An app hidden from the start menu and the desktop. */
public class HiddenApp extends Record {

    public String name;
    public String pkg;
}
