/*
 * Reads and writes recent-app rows through Record's static queries. getAll sorts by the "position
 * DESC" clause. The delete methods match rows on a where clause that takes one string argument.
 * Callers choose the positions, so deleteAll followed by bulkInsert replaces the whole list.
 */
package com.welrovan.win10.dao;

import data.db.Record;

import java.util.List;

/** Recently opened apps and places, newest (highest position) first. */
public class RecentAppDao {

    public List<RecentAppInfo> getAll() {
        return Record.where(RecentAppInfo.class, "position DESC", null);
    }

    public void deleteAll() {
        Record.deleteWhere(RecentAppInfo.class, null);
    }

    public void bulkInsert(List<RecentAppInfo> items) {
        Record.insertAll(items);
    }

    public void save(String name, String pkg, String infoName, boolean isApp, int position) {
        RecentAppInfo item = new RecentAppInfo();
        item.name = name;
        item.pkg = pkg;
        item.infoName = infoName;
        item.isApp = isApp;
        item.position = position;
        item.save();
    }

    /**
     * The position is turned into text because the where argument is a string. Every row with that
     * position is removed.
     */
    public void deleteItem(int position) {
        Record.deleteWhere(RecentAppInfo.class, "position=?", String.valueOf(position));
    }

    public void deleteItemByPkg(String pkg) {
        Record.deleteWhere(RecentAppInfo.class, "pkg=?", pkg);
    }
}
