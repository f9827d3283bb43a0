/*
 * Keeps SharedItem rows by path. getAll reads them, save builds a new record on each call, and
 * deleteItem removes rows by path.
 */
package com.welrovan.win10.dao;

import data.db.Record;

import java.util.List;

/** The paths shared on the LAN; the share action saves them. */
public class ItemDao {

    public List<SharedItem> getAll() {
        return Record.where(SharedItem.class, "_id", null);
    }

    public void save(String path) {
        SharedItem item = new SharedItem();
        item.path = path;
        item.save();
    }

    /**
     * Removes every row whose path is exactly this string.
     */
    public void deleteItem(String path) {
        Record.deleteWhere(SharedItem.class, "path=?", path);
    }
}
