/*
 * Starts a connection to the tapped LAN host and prepares the list of files that host announced.
 * The host's entry in hostNames is split on commas.
 */
package com.welrovan.win10.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.welrovan.win10.model.FtpClient;

class HostItemClickListener implements AdapterView.OnItemClickListener {

    final FileExplorerFragment fragment;

    HostItemClickListener(FileExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.isLanConnect = true;
        this.fragment.isFirstTime = true;

        fragment.ftpclient = new FtpClient();

        // For example, the entry "pc,/a/b.txt,/c.jpg" splits into ["pc", "/a/b.txt", "/c.jpg"].
        fragment.namesPaths = this.fragment.hostNames.get(position).split(",");
        // The first piece is skipped, so the example gives recPathList ["/a/b.txt", "/c.jpg"].
        fragment.recPathList = new String[fragment.namesPaths.length - 1];
        fragment.fileNames = new String[fragment.recPathList.length];

        for (int i = 0; i < fragment.namesPaths.length - 1; i++) {
            fragment.recPathList[i] = fragment.namesPaths[i + 1];
            // fileNames takes the text after the last "/", so the example gives "b.txt" and
            // "c.jpg". A path with no "/" is kept whole, because lastIndexOf returns -1 and the
            // substring then starts at 0.
            fragment.fileNames[i] = fragment.recPathList[i].substring(fragment.recPathList[i].lastIndexOf("/") + 1);
            Log.i("Path received " + i, fragment.recPathList[i]);
        }

        // Passes the host's IP address and the string "12345" to ConnectTask.
        fragment.new ConnectTask(fragment.mcontext).execute(new String[]{this.fragment.hosts.get(position).host.ipAddress, "12345"});
        // The timer runs for 5000 ms with a 1000 ms interval and is kept in waitTimer.
        fragment.waitTimer = new WaitCountDownTimer(this, 5000, 1000).start();
    }
}
