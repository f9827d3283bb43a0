/*
 * Lets popups of both the launcher and the file explorer share one inherited dismiss behaviour
 * bound to MainActivity.
 */
package com.welrovan.win10.activity;

/**
 * Popup dismiss listener of MainActivity and FileExplorerFragment: re-applies the window flags
 * 600 ms after the popup closes.
 */
class PopupDismissListener extends SetFlagsDismissListener {

    PopupDismissListener(MainActivity mainActivity) {
        super(mainActivity);
    }

    PopupDismissListener(FileExplorerFragment fragment) {
        // The cast needs the fragment's context to be a MainActivity, or it throws.
        super((MainActivity) fragment.mcontext);
    }
}
