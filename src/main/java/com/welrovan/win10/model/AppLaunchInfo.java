/*
 * Plain launch data with three constructors, all of which chain into the three-argument one.
 */
package com.welrovan.win10.model;

/**
 * What to open: an app (isApp) by pkg and activity infoName, or a launcher place by name. time is
 * set only for items that must always be started as an external activity.
 */
public class AppLaunchInfo {

    public String name;
    public boolean isApp;
    public int imageid;
    public String pkg;
    public String infoName;
    public boolean isHidden;
    public String time;

    public AppLaunchInfo(String name, boolean isApp, int imageid, String pkg, boolean isHidden) {
        // Sets name, imageid and pkg first; isApp and isHidden are set after that.
        this(name, imageid, pkg);
        this.isApp = isApp;
        this.isHidden = isHidden;
    }

    public AppLaunchInfo(String name, boolean isApp, String pkg, String infoName, boolean isHidden) {
        // No image id is given here, so imageid is 0.
        this(name, isApp, 0, pkg, isHidden);
        this.infoName = infoName;
    }

    /**
     * Leaves isApp and isHidden false, and infoName and time null.
     */
    public AppLaunchInfo(String name, int imageid, String pkg) {
        this.name = name;
        this.imageid = imageid;
        this.pkg = pkg;
    }
}
