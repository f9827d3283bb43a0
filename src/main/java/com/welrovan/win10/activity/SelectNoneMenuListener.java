/*
 * The select-none item of the explorer's more menu; it resets the selection state on both the
 * fragment and its adapter.
 */
package com.welrovan.win10.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.welrovan.win10.model.FileEntry;

/** "Select none": clears every selection and leaves selection mode. */
class SelectNoneMenuListener implements View.OnClickListener {

    private final FileExplorerFragment fragment;
    private final PopupWindow popupWindow;

    SelectNoneMenuListener(FileExplorerFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // The adapter's whole file list is walked, so no entry keeps a stale selected flag.
        for (FileEntry entry : fragment.adapter.files) {
            entry.setIsSelected(false);
        }
        fragment.adapter.isSelectable = false;
        fragment.adapter.selectAll = false;
        // cutCopyFlag is also cleared, which ends any cut or copy marked on the fragment.
        fragment.cutCopyFlag = false;
        fragment.adapter.notifyDataSetChanged();
        // This runs after the adapter update, so the toolbar reflects the emptied selection.
        fragment.enableDisableToolbar();
        popupWindow.dismiss();
    }
}
