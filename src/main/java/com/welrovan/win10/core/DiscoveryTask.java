/*
 * Is the AsyncTask base for LAN scans. setNetwork must be called with the unsigned address range
 * before execute. Subclasses publish LanHost values from doInBackground, and the UI-thread
 * callbacks pass them on in order.
 */
package com.welrovan.win10.core;

import android.os.AsyncTask;

import com.welrovan.win10.activity.FileExplorerFragment;

/**
 * Base of the LAN scans: each host found goes to the explorer's addHost, and the end of the scan
 * to its stopDiscovering.
 */
public abstract class DiscoveryTask extends AsyncTask<Void, LanHost, Void> {

    public final FileExplorerFragment fragment;
    protected long ip;
    protected long start;
    protected long end;

    protected DiscoveryTask(FileExplorerFragment fragment) {
        this.fragment = fragment;
    }

    public void setNetwork(long ip, long start, long end) {
        this.ip = ip;
        this.start = start;
        this.end = end;
    }

    @Override
    protected void onProgressUpdate(LanHost... hosts) {
        for (LanHost host : hosts) {
            fragment.addHost(host);
        }
    }

    /**
     * AsyncTask runs this only when the task was not cancelled, so a cancelled scan never reaches
     * stopDiscovering from here.
     */
    @Override
    protected void onPostExecute(Void result) {
        fragment.stopDiscovering();
    }
}
