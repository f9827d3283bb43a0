/*
 * Stores taskbar buttons as TaskBarItem rows. save adds a row and getAll sorts by _id. deleteItem
 * removes every row whose name matches, so rows with a duplicate name go together.
 */
package com.welrovan.win10.dao;

import data.db.Record;

import java.util.List;

/** Taskbar apps by name, in the order they were saved. */
public class TaskBarDao {

    public List<TaskBarItem> getAll() {
        return Record.where(TaskBarItem.class, "_id", null);
    }

    public void deleteItem(String name) {
        Record.deleteWhere(TaskBarItem.class, "name=?", name);
    }

    public void save(String name, String pkg, String infoName) {
        TaskBarItem item = new TaskBarItem();
        item.name = name;
        item.pkg = pkg;
        item.infoName = infoName;
        item.save();
    }
}
