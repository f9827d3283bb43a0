/*
 * Holds only a title, read through getTitle; it stays null unless set.
 */
package com.welrovan.win10.background;

/**
 * A titled wallpaper, as TitleComparator sorts them.
 */
class WallpaperItem {
    String title;

    String getTitle() {
        return title;
    }
}
