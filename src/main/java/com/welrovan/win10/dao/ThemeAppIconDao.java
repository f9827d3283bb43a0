/*
 * Keeps the applied theme's label-to-icon rows. deleteAll empties the table so that a new theme's
 * rows can replace the old ones. getAll and getItem read the rows in _id order.
 */
package com.welrovan.win10.dao;

import data.db.Record;

import java.util.List;

/** The app labels the applied theme has icons for. */
public class ThemeAppIconDao {

    public List<ThemeAppIcon> getAll() {
        return Record.where(ThemeAppIcon.class, "_id", null);
    }

    public void deleteAll() {
        Record.deleteWhere(ThemeAppIcon.class, null);
    }

    /**
     * Returns every row with this label, in _id order. save never checks for an existing label, so
     * more than one row can match.
     */
    public List<ThemeAppIcon> getItem(String label) {
        return Record.where(ThemeAppIcon.class, "_id", "label=?", label);
    }

    public void save(String themePackage, String iconName, String label, String type) {
        ThemeAppIcon item = new ThemeAppIcon();
        item.themePackage = themePackage;
        item.iconName = iconName;
        item.label = label;
        item.type = type;
        item.save();
    }
}
