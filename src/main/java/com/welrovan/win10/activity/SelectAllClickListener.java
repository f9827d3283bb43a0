/*
 * Handles the select-all item of a file explorer pop-up menu. The menu label's current text
 * decides whether every file is selected or deselected. Afterwards the list and toolbar are
 * refreshed and the pop-up closes.
 */
package com.welrovan.win10.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

class SelectAllClickListener implements View.OnClickListener {
    final FileExplorerFragment fileExplorerFragment;
    final PopupWindow popupWindow;
    final TextView selectAllText;

    SelectAllClickListener(FileExplorerFragment fileExplorerFragment, TextView selectAllText, PopupWindow popupWindow) {
        this.fileExplorerFragment = fileExplorerFragment;
        this.selectAllText = selectAllText;
        this.popupWindow = popupWindow;
    }

    public void onClick(View v) {
        // Shared index for whichever loop runs; at most one branch executes, so it starts at zero
        // there.
        int i = 0;
        // The label is compared against string resources. A label matching neither leaves the
        // flags unchanged, but the list still refreshes and the pop-up still closes.
        if (this.selectAllText.getText().equals(this.fileExplorerFragment.getString(2131624205))) {
            // Selection mode, select-all and the cut/copy flag are turned on together before each
            // file is marked.
            this.fileExplorerFragment.adapter.isSelectable = true;
            this.fileExplorerFragment.adapter.selectAll = true;
            this.fileExplorerFragment.cutCopyFlag = true;
            while (i < this.fileExplorerFragment.adapter.files.size()) {
                this.fileExplorerFragment.adapter.files.get(i).setIsSelected(true);
                i++;
            }
        } else if (this.selectAllText.getText().equals(this.fileExplorerFragment.getString(2131624246))) {
            // Mirror of the branch above: all three flags are cleared and each file is unmarked.
            this.fileExplorerFragment.adapter.isSelectable = false;
            this.fileExplorerFragment.adapter.selectAll = false;
            this.fileExplorerFragment.cutCopyFlag = false;
            while (i < this.fileExplorerFragment.adapter.files.size()) {
                this.fileExplorerFragment.adapter.files.get(i).setIsSelected(false);
                i++;
            }
        }
        // Runs after either branch, so the list redraws with the new marks and the toolbar
        // reflects the flags.
        this.fileExplorerFragment.adapter.notifyDataSetChanged();
        this.fileExplorerFragment.enableDisableToolbar();
        this.popupWindow.dismiss();
    }
}
