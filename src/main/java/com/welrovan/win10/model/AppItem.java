/*
 * Plain fields for one app row; isSection always answers false, which marks it as an app row
 * rather than a header.
 */
package com.welrovan.win10.model;

import android.content.pm.ActivityInfo;

import com.welrovan.win10.list.AppListEntry;

/** An installed launchable app; isSorted marks it as placed under a letter by the sort. */
public class AppItem implements AppListEntry {

    public String label;
    public String pkg;
    public ActivityInfo info;
    public boolean isHidden;
    public boolean isSorted;

    @Override
    public boolean isSection() {
        return false;
    }
}
