/*
 * Wraps fragment.ftpclient.ftpDisconnect in a Runnable so another thread can run it.
 */
package com.welrovan.win10.activity;

/** Closes the FTP connection, off the UI thread. */
class DisconnectRunnable implements Runnable {

    private final FileExplorerFragment fragment;

    DisconnectRunnable(FileExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // ftpclient is read when this runs, not when the runnable is built.
        fragment.ftpclient.ftpDisconnect();
    }
}
