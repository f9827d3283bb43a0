/*
 * Gives the new-folder dialog ExplorerDismissListener's delayed window-flag reset, with nothing
 * added.
 */
package com.welrovan.win10.activity;

class CreateFolderDismissListener extends ExplorerDismissListener {

    CreateFolderDismissListener(FileExplorerFragment fragment) {
        super(fragment);
    }
}
