/*
 * Posted with a one-second delay by NetworkChildClickListener, it starts LAN host discovery on the
 * fragment.
 */
package com.welrovan.win10.activity;

class LanStartRunnable implements Runnable {

    private final FileExplorerFragment fragment;

    LanStartRunnable(FileExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.startDiscovering();
    }
}
