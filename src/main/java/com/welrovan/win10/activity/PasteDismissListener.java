/*
 * Adds nothing to ExplorerDismissListener; it is the dismiss listener used for the paste dialog.
 */
package com.welrovan.win10.activity;

class PasteDismissListener extends ExplorerDismissListener {

    PasteDismissListener(FileExplorerFragment fragment) {
        super(fragment);
    }
}
