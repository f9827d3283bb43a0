/*
 * Id, title and icon of the quick-access group, kept as given; name also serves as the key for its
 * children.
 */
package com.welrovan.win10.model;

import android.graphics.drawable.Drawable;

/** The explorer's quick-access group; name is its title and its key for the child rows. */
public class QuickLinkItem {

    public String id;
    public String name;
    public Drawable icon;

    public QuickLinkItem(String id, String name, Drawable icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }
}
