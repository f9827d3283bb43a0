/*
 * Stores the applied theme's drawables as ThemeInfo rows. deleteAll clears them all, and getAll
 * reads them in _id order.
 */
package com.welrovan.win10.dao;

import data.db.Record;

import java.util.List;

/** The drawables of the applied theme, in the order they were saved. */
public class ThemeInfoDao {

    public List<ThemeInfo> getAll() {
        return Record.where(ThemeInfo.class, "_id", null);
    }

    public void deleteAll() {
        Record.deleteWhere(ThemeInfo.class, null);
    }

    /**
     * The name parameter is stored as pkgName and drawableName as iconName. save never checks for
     * an existing row.
     */
    public void save(int drawableID, String name, int category, String drawableName) {
        ThemeInfo item = new ThemeInfo();
        item.drawableID = drawableID;
        item.pkgName = name;
        item.category = category;
        item.iconName = drawableName;
        item.save();
    }
}
