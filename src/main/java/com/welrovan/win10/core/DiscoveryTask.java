package com.welrovan.win10.core;

import android.os.AsyncTask;

import com.welrovan.win10.activity.FileExplorerFragment;

/**
 * Base of the LAN scans: each host found goes to the explorer's addHost, and the end of the scan
 * to its stopDiscovering.
 */
public abstract class DiscoveryTask extends AsyncTask<Void, AppTheme, Void> {

    public final FileExplorerFragment mainActivity;
    protected long ip;
    protected long start;
    protected long end;

    protected DiscoveryTask(FileExplorerFragment fragment) {
        this.mainActivity = fragment;
    }

    public void setNetwork(long ip, long start, long end) {
        this.ip = ip;
        this.start = start;
        this.end = end;
    }

    @Override
    protected void onProgressUpdate(AppTheme... hosts) {
        for (AppTheme host : hosts) {
            mainActivity.addHost(host);
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        mainActivity.stopDiscovering();
    }
}
