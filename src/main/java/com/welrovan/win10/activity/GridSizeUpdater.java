/*
 * Posted as a Runnable, it calls refreshAppGrid() on the activity's desktop view; it reads no grid
 * size itself.
 */
package com.welrovan.win10.activity;

/** Redraws the desktop after the settings changed its grid size. */
class GridSizeUpdater implements Runnable {
    private final MainActivity mainActivity;

    GridSizeUpdater(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        mainActivity.desktopView.refreshAppGrid();
    }
}
