/*
 * Acts on the download dialog's Yes by starting one of the fragment's tasks for the row at
 * position in rcontents.
 */
package com.welrovan.win10.activity;

import android.content.DialogInterface;
import android.os.Environment;

import com.welrovan.win10.model.FileItem;

/**
 * Yes of the download dialog. A LAN host is connected again, and the connection then fetches the
 * row (ConnectTask reads position); on another server a folder row is entered and a file row is
 * downloaded.
 */
class DownloadYesListener implements DialogInterface.OnClickListener {

    private final FileExplorerFragment fragment;
    private final int position;

    DownloadYesListener(FileExplorerFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The row is read before the branch, so position must be a valid index into rcontents even
        // on the LAN path.
        FileItem item = fragment.rcontents.get(position);
        if (fragment.isLanConnect) {
            fragment.position = position;
            // The host's IP and the fixed string "12345" are the task's arguments; the row reaches
            // it through fragment.position, set just before.
            fragment.new ConnectTask(fragment.mcontext).execute(fragment.IP, "12345");
        } else if ("dir".equals(item.getType())) {
            fragment.new ChangeDirectoryTask().execute(item.getName());
        } else {
            // The external storage root path is passed as the second argument.
            fragment.new DownloadTask(fragment.mcontext).execute(item.getName(), Environment.getExternalStorageDirectory().getPath());
        }
    }
}
