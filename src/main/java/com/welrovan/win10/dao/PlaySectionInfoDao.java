/*
 * Has the same shape as AppSectionInfoDao, over PlaySectionInfo rows: all rows, or a lookup by
 * infoName.
 */
package com.welrovan.win10.dao;

import data.db.Record;

import java.util.List;

/** The tiles of the start menu's play section, in their stored order. */
public class PlaySectionInfoDao {

    public List<PlaySectionInfo> getAll() {
        return Record.where(PlaySectionInfo.class, "_id", null);
    }

    /** The first tile that opens this activity, or null. */
    public PlaySectionInfo getItem(String infoName) {
        List<PlaySectionInfo> items = Record.where(PlaySectionInfo.class, "_id", "infoName=?", infoName);
        // No match gives null; if several rows share the infoName, the first one returned is used.
        return items.isEmpty() ? null : items.get(0);
    }
}
