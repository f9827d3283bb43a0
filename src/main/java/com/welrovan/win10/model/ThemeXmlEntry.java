/*
 * Holds one appfilter mapping; which field holds the drawable name depends on the constructor
 * used.
 */
package com.welrovan.win10.model;

/**
 * An entry of a theme's appfilter: the component (or key) it applies to and its drawable. The
 * one-argument form (an entry with a single attribute, such as the icon background) keeps the
 * drawable name in pkgName.
 */
public class ThemeXmlEntry {

    public String pkgName;
    public String iconName;

    public ThemeXmlEntry(String component, String drawable) {
        this.pkgName = component;
        this.iconName = drawable;
    }

    public ThemeXmlEntry(String drawable) {
        // iconName stays null here, which tells this form apart from the two-argument one.
        this.pkgName = drawable;
    }
}
