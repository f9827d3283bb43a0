/*
 * Opens a file-explorer entry when it is tapped in the list, by passing that entry's path to the
 * fragment.
 */
package com.welrovan.win10.activity;

import android.view.View;
import android.widget.AdapterView;

import com.welrovan.win10.model.FileEntry;

class ExplorerItemClickListener implements AdapterView.OnItemClickListener {

    private final FileExplorerFragment fragment;

    ExplorerItemClickListener(FileExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        // Taps are ignored while the list is not clickable.
        if (this.fragment.explorerListView.isClickable()) {
            // The adapter item at the tapped position is the FileEntry whose path is selected.
            FileEntry entry = (FileEntry) this.fragment.explorerListView.getAdapter().getItem(position);
            this.fragment.select(entry.getPath());
        }
    }
}
