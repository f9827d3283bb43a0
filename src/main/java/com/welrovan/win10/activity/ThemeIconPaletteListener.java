/*
 * Adds nothing to AppIconPaletteListener; the constructor forwards the activity and the desktop
 * app list unchanged.
 */
package com.welrovan.win10.activity;

import java.util.List;

import data.db.AdsItem;

/** See AppIconPaletteListener. */
class ThemeIconPaletteListener extends AppIconPaletteListener {

    ThemeIconPaletteListener(MainActivity mainActivity, List<AdsItem> desktopAppsByPkg) {
        super(mainActivity, desktopAppsByPkg);
    }
}
