/*
 * Calls MainActivity.setFlags once a ConnectTask is done with its progress dialog.
 */
package com.welrovan.win10.activity;

/** Re-applies the window flags after the connection's progress dialog has gone. */
class ConnectDoneRunnable implements Runnable {

    private final FileExplorerFragment.ConnectTask task;

    ConnectDoneRunnable(FileExplorerFragment.ConnectTask task) {
        this.task = task;
    }

    /**
     * task.context must be a MainActivity, or the cast throws ClassCastException.
     */
    @Override
    public void run() {
        ((MainActivity) task.context).setFlags();
    }
}
