/*
 * Two constructors: the four-argument one makes an ad or image tile, and the six-argument one
 * makes an app tile with an activity, an icon and a color.
 */
package com.welrovan.win10.model;

/**
 * A start-menu tile. type is the section it belongs to ("lifeAtGlance", "Games_ads", "Apps_ads" or a
 * section title); image is the served picture of an ad tile; icon is a drawable id, -1 for the app's
 * own icon; color is the tile's background.
 */
public class StartMenuTile {

    public String name;
    public String pkg;
    public String image;
    public String infoName;
    /**
     * Stays -1 unless the six-argument constructor sets it; image tiles keep -1.
     */
    public int icon = -1;
    public String color;
    public String type;

    public StartMenuTile(String name, String pkg, String image, String type) {
        this.name = name;
        this.pkg = pkg;
        this.image = image;
        this.type = type;
    }

    public StartMenuTile(String name, String pkg, String infoName, int icon, String color, String type) {
        // image is null for app tiles.
        this(name, pkg, null, type);
        this.infoName = infoName;
        this.icon = icon;
        this.color = color;
    }
}
