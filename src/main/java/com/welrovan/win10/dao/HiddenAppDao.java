/*
 * save writes a HiddenApp row from a name and a package; deleteItem matches on the name alone.
 */
package com.welrovan.win10.dao;

import data.db.Record;

import java.util.List;

/** Hidden apps by name; the hide/unhide action saves and deletes them. */
public class HiddenAppDao {

    public List<HiddenApp> getAll() {
        return Record.where(HiddenApp.class, "_id", null);
    }

    public void save(String name, String pkg) {
        HiddenApp item = new HiddenApp();
        item.name = name;
        item.pkg = pkg;
        item.save();
    }

    /**
     * Every row with this name is deleted, whatever its package.
     */
    public void deleteItem(String name) {
        Record.deleteWhere(HiddenApp.class, "name=?", name);
    }
}
