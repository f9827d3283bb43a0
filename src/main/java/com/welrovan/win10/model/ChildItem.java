/*
 * Name and icon of a side-menu child row, both kept as given.
 */
package com.welrovan.win10.model;

import android.graphics.drawable.Drawable;

/** A child row of the explorer's side menu. */
public class ChildItem {

    public String name;
    public Drawable icon;

    public ChildItem(String name, Drawable icon) {
        this.name = name;
        this.icon = icon;
    }
}
