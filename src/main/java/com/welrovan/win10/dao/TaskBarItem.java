/*
 * A stored row that pairs a button name with its pkg and infoName.
 */
package com.welrovan.win10.dao;

import data.db.Record;

/** An app pinned to a taskbar button; name is the button's key. */
public class TaskBarItem extends Record {

    public String name;
    public String pkg;
    public String infoName;
}
