/*
 * Stored tile row with name, pkg and infoName, like AppSectionInfo.
 */
package com.welrovan.win10.dao;

import data.db.Record;

/** A tile of the start menu's play section. */
public class PlaySectionInfo extends Record {

    public String name;
    public String pkg;
    public String infoName;
}
