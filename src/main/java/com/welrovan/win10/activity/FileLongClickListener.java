/*
 * Switches the explorer into selection mode from a long press and records the pressed entry in the
 * fragment's shared fields.
 */
package com.welrovan.win10.activity;

import android.view.View;
import android.widget.AdapterView;

import com.welrovan.win10.model.FileEntry;

/**
 * Long press on a file: selects it, makes it the target of rename and properties, and shows the
 * selection toolbar. It returns false, so the list's context menu (zip, unzip, share) opens too.
 */
class FileLongClickListener implements AdapterView.OnItemLongClickListener {

    private final FileExplorerFragment fragment;

    FileLongClickListener(FileExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The entry comes from the adapter rather than the AdapterView, so position must match the
        // adapter's own order.
        FileEntry entry = (FileEntry) fragment.adapter.getItem(position);
        entry.setIsSelected(true);
        fragment.fileListEntry = entry;
        fragment.file = entry.getPath();
        fragment.adapter.isSelectable = true;
        // The redraw follows the isSelectable change, so the rows come back in selection mode with
        // the pressed one selected.
        fragment.adapter.notifyDataSetChanged();
        fragment.cutCopyFlag = true;
        fragment.enableDisableToolbar();
        return false;
    }
}
