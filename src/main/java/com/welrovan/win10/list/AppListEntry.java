/*
 * One row type of the app list, so headers and apps can share one list.
 */
package com.welrovan.win10.list;

/** A row of the start menu's app list: an app or a letter header. */
public interface AppListEntry {

    boolean isSection();
}
