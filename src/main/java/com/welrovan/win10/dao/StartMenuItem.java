/*
 * A stored row that pairs a tile name with its pkg and infoName.
 */
package com.welrovan.win10.dao;

import data.db.Record;

/** The app chosen for a start-menu tile; name is the tile's key. */
public class StartMenuItem extends Record {

    public String name;
    public String pkg;
    public String infoName;
}
