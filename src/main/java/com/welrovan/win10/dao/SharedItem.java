/*
 * A stored row that holds one shared path and nothing else.
 */
package com.welrovan.win10.dao;

import data.db.Record;

/** A path shared with other devices on the LAN. */
public class SharedItem extends Record {

    public String path;
}
