/*
 * A stored row that ties a label and a type to an icon drawable name inside themePackage.
 */
package com.welrovan.win10.dao;

import data.db.Record;

/** An app label that the applied theme has its own icon for. */
public class ThemeAppIcon extends Record {

    public String themePackage;
    public String iconName;
    public String label;
    public String type;
}
