/*
 * Reaches MainActivity through the dismiss listener's mainActivity field, not a reference of its
 * own, so it calls setFlags() on whichever activity that listener was built with.
 */
package com.welrovan.win10.activity;

/** Re-applies the window flags after a tile popup closed. */
class GridLayoutRunnable implements Runnable {
    private final GridLayoutDismissListener gridLayoutDismissListener;

    GridLayoutRunnable(GridLayoutDismissListener gridLayoutDismissListener) {
        this.gridLayoutDismissListener = gridLayoutDismissListener;
    }

    @Override
    public void run() {
        gridLayoutDismissListener.mainActivity.setFlags();
    }
}
