/*
 * Orders wallpaper items alphabetically by title, ignoring case, so "beach" and "Beach" compare
 * equal; the stored preferences take no part in the comparison.
 */
package com.welrovan.win10.background;

import java.util.Comparator;

class TitleComparator implements Comparator<WallpaperItem> {
    final WallpaperPreferences preferences;

    TitleComparator(WallpaperPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public int compare(WallpaperItem wallpaperitem, WallpaperItem wallpaperitem1) {
        return wallpaperitem.getTitle().compareToIgnoreCase(wallpaperitem1.getTitle());
    }
}
