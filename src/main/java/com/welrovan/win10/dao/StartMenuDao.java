/*
 * Stores start-menu tiles as StartMenuItem rows. save adds a row and getAll sorts by _id.
 * deleteItem removes every row whose name matches, so rows with a duplicate name go together.
 */
package com.welrovan.win10.dao;

import data.db.Record;

import java.util.List;

/** Start-menu apps by name, in the order they were saved. */
public class StartMenuDao {

    public List<StartMenuItem> getAll() {
        return Record.where(StartMenuItem.class, "_id", null);
    }

    public void deleteItem(String name) {
        Record.deleteWhere(StartMenuItem.class, "name=?", name);
    }

    public void save(String name, String pkg, String infoName) {
        StartMenuItem item = new StartMenuItem();
        item.name = name;
        item.pkg = pkg;
        item.infoName = infoName;
        item.save();
    }
}
