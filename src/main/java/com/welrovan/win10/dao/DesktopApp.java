/*
 * Stored row for one desktop entry. The fields are plain public values, set before save and read
 * back through DesktopAppDao.
 */
package com.welrovan.win10.dao;

import data.db.Record;

/** An app or folder to seed on the desktop; folderIconIndex -1 means the plain folder icon. */
public class DesktopApp extends Record {

    public String name;
    public String pkg;
    public String infoName;
    public boolean isApp;
    public boolean isHidden;
    public int noti_count;
    public int folderIconIndex;
}
