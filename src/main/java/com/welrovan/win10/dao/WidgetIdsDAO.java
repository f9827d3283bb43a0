/*
 * Stores placed widget ids as WidgetIdEntry rows, read back in _id order.
 */
package com.welrovan.win10.dao;

import data.db.Record;

import java.util.List;

/** The system widgets the user placed, in the order they were added. */
public class WidgetIdsDAO {

    public List<WidgetIdEntry> getAll() {
        return Record.where(WidgetIdEntry.class, "_id", null);
    }

    public void save(int id) {
        WidgetIdEntry item = new WidgetIdEntry();
        item.id = id;
        item.save();
    }

    /**
     * Every row holding this id is removed; the id is passed as text.
     */
    public void deleteItem(int id) {
        Record.deleteWhere(WidgetIdEntry.class, "id=?", String.valueOf(id));
    }
}
