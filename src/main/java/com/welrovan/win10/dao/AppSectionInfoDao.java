/*
 * Thin wrapper over Record.where for AppSectionInfo rows: all of them for the list, or a lookup by
 * infoName.
 */
package com.welrovan.win10.dao;

import data.db.Record;

import java.util.List;

/** The tiles of the start menu's apps section, in their stored order. */
public class AppSectionInfoDao {

    public List<AppSectionInfo> getAll() {
        return Record.where(AppSectionInfo.class, "_id", null);
    }

    /** The first tile that opens this activity, or null. */
    public AppSectionInfo getItem(String infoName) {
        List<AppSectionInfo> items = Record.where(AppSectionInfo.class, "_id", "infoName=?", infoName);
        // An empty result gives null; with duplicates the first row wins.
        return items.isEmpty() ? null : items.get(0);
    }
}
