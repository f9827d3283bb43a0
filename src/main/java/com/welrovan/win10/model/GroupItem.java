/*
 * Name and icon of a side-menu group row, both kept as given.
 */
package com.welrovan.win10.model;

import android.graphics.drawable.Drawable;

/** A group row of the explorer's side menu. */
public class GroupItem {

    public String name;
    public Drawable icon;

    public GroupItem(String name, Drawable icon) {
        this.name = name;
        this.icon = icon;
    }
}
