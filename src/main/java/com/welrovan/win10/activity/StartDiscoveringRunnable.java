/*
 * Tells the fragment that belongs to the discovery task to start discovering.
 */
package com.welrovan.win10.activity;

import com.welrovan.win10.core.DiscoveryTask;

class StartDiscoveringRunnable implements Runnable {
    /**
     * Package-visible reference through which run() reaches the fragment.
     */
    final DiscoveryTask discoveryTask;

    StartDiscoveringRunnable(DiscoveryTask discoveryTask) {
        this.discoveryTask = discoveryTask;
    }

    @Override
    public void run() {
        discoveryTask.fragment.startDiscovering();
    }
}
