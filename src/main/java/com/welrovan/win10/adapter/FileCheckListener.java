/*
 * Writes a checkbox's checked state straight into the FileEntry it was bound to, so selection
 * lives in the model rather than in the reused row view.
 */
package com.welrovan.win10.adapter;

import android.widget.CompoundButton;

import com.welrovan.win10.model.FileEntry;

class FileCheckListener implements CompoundButton.OnCheckedChangeListener {
    final FileListAdapter adapter;
    final FileEntry currentFile;

    FileCheckListener(FileListAdapter adapter, FileEntry currentFile) {
        this.adapter = adapter;
        this.currentFile = currentFile;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.currentFile.setIsSelected(isChecked);
    }
}
