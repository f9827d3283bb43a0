/*
 * A separate type with AppIconPaletteListener's behaviour unchanged; it only forwards the activity
 * and the desktop rows.
 */
package com.welrovan.win10.activity;

import java.util.List;

import data.db.AdsItem;

/** See AppIconPaletteListener. */
class NoThemePaletteListener extends AppIconPaletteListener {

    NoThemePaletteListener(MainActivity mainActivity, List<AdsItem> desktopAppsByPkg) {
        super(mainActivity, desktopAppsByPkg);
    }
}
