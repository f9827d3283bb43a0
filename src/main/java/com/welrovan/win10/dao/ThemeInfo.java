/*
 * A stored theme drawable: its resource id, the key it stands for, a category number and the
 * drawable's name.
 */
package com.welrovan.win10.dao;

import data.db.Record;

/** A drawable of the applied theme: pkgName is the key it stands for, iconName the drawable's name. */
public class ThemeInfo extends Record {

    public int drawableID;
    public String pkgName;
    public int category;
    public String iconName;
}
