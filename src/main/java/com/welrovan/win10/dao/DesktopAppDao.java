/*
 * Reads every stored desktop entry, or deletes them all by passing no condition to
 * Record.deleteWhere.
 */
package com.welrovan.win10.dao;

import data.db.Record;

import java.util.List;

public class DesktopAppDao {

    public List<DesktopApp> getAll() {
        return Record.where(DesktopApp.class, "_id", null);
    }

    public void deleteAll() {
        Record.deleteWhere(DesktopApp.class, null);
    }
}
