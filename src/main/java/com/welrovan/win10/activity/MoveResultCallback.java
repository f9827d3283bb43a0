/*
 * Reuses DeleteResultCallback's handling of each finished step and overrides only next(), which
 * here asks the fragment for the next bin move.
 */
package com.welrovan.win10.activity;

/** Moves the next selected entry to the recycle bin after each move; lists the folder again when done. */
class MoveResultCallback extends DeleteResultCallback {

    MoveResultCallback(FileExplorerFragment fragment) {
        super(fragment);
    }

    @Override
    void next() {
        fragment.moveToBin();
    }
}
