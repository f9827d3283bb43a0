/*
 * Only reads: returns the DesktopFolderApp rows through Record.where.
 */
package com.welrovan.win10.dao;

import data.db.Record;

import java.util.List;

public class DesktopFolderAppDao {

    public List<DesktopFolderApp> getAll() {
        return Record.where(DesktopFolderApp.class, "_id", null);
    }
}
