/*
 * A named variant of AppIconPaletteListener that passes its arguments straight through and adds no
 * behaviour.
 */
package com.welrovan.win10.activity;

import java.util.List;

import data.db.AdsItem;

/** See AppIconPaletteListener. */
class ThemeErrorPaletteListener extends AppIconPaletteListener {

    ThemeErrorPaletteListener(MainActivity mainActivity, List<AdsItem> desktopAppsByPkg) {
        super(mainActivity, desktopAppsByPkg);
    }
}
