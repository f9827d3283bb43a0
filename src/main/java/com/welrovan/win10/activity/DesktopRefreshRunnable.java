/*
 * Re-applies the theme entries and icon masks, then redraws the desktop app grid.
 */
package com.welrovan.win10.activity;

import data.db.AdsItem;

class DesktopRefreshRunnable implements Runnable {
    private final MainActivity mainActivity;

    DesktopRefreshRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        mainActivity.applyThemeEntries();
        AdsItem.setMaskForIcons();
        // Runs last so that the grid is redrawn with the new theme entries and masks already in
        // place.
        mainActivity.desktopView.refreshAppGrid();
    }
}
