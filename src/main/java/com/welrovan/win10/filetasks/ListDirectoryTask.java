/*
 * Reads one directory off the UI thread. doInBackground lists and sorts the children and wraps
 * each one as a FileEntry row; onPostExecute then passes the directory and its listing to the
 * fragment. The directory travels between the two steps in the dir field.
 */
package com.welrovan.win10.filetasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.welrovan.win10.activity.FileExplorerFragment;
import com.welrovan.win10.model.DirectoryListing;
import com.welrovan.win10.model.FileEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists the directory passed to execute(), folders first and then by name, and hands it to the
 * explorer on the UI thread.
 */
public class ListDirectoryTask extends AsyncTask<File, Void, DirectoryListing> {

    private final FileExplorerFragment caller;
    /**
     * Written in doInBackground and read in onPostExecute, which AsyncTask always runs afterwards.
     */
    private File dir;

    public ListDirectoryTask(FileExplorerFragment caller, Activity activity) {
        this.caller = caller;
    }

    @Override
    protected DirectoryListing doInBackground(File... files) {
        dir = files[0];
        File[] children = dir.listFiles();
        List<File> sorted = new ArrayList<>();
        // listFiles gives null for a missing, unreadable or non-directory path; that case yields
        // an empty listing.
        if (children != null) {
            Collections.addAll(sorted, children);
        }
        Collections.sort(sorted, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Folders come before files, e.g. folder "zips" sorts ahead of file "a.txt";
                // within each kind "apple" comes before "Banana" because case is ignored.
                if (a.isDirectory() != b.isDirectory()) {
                    return a.isDirectory() ? -1 : 1;
                }
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        List<FileEntry> entries = new ArrayList<>();
        for (File child : sorted) {
            entries.add(new FileEntry(child.getAbsolutePath()));
        }
        return new DirectoryListing(entries);
    }

    @Override
    protected void onPostExecute(DirectoryListing listing) {
        caller.setCurrentDirAndChilren(dir, listing);
    }
}
