/*
 * Redraws the desktop's app grid when a palette is ready.
 */
package com.welrovan.win10.activity;

import android.support.v7.graphics.Palette;

import java.util.List;

import data.db.AdsItem;

/**
 * Palette of a desktop app's plain icon, made after its notification count went up: the desktop
 * is drawn again to show the new count (NoTheme-, ThemeIcon- and ThemeErrorPaletteListener do the
 * same for the other icon sources).
 */
class AppIconPaletteListener implements Palette.PaletteAsyncListener {
    final MainActivity mainActivity;

    /**
     * Only the activity is kept. The list argument is not stored.
     */
    AppIconPaletteListener(MainActivity mainActivity, List<AdsItem> desktopAppsByPkg) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onGenerated(Palette palette) {
        // Redrawing the grid shows the new notification count.
        mainActivity.desktopView.refreshAppGrid();
    }
}
