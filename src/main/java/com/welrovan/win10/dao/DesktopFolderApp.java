/*
 * Has no folder field, only name, pkg and infoName.
 */
package com.welrovan.win10.dao;

import data.db.Record;

/** An app placed in a desktop folder. */
public class DesktopFolderApp extends Record {

    public String name;
    public String pkg;
    public String infoName;
}
