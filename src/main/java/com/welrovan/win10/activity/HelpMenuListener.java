/*
 * Click handler for the explorer's help entry in a popup menu. It closes that popup, then shows a
 * fixed help text in an alert dialog built on the fragment's context.
 */
package com.welrovan.win10.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;

class HelpMenuListener implements View.OnClickListener {

    private final FileExplorerFragment fragment;
    private final PopupWindow popupWindow;

    HelpMenuListener(FileExplorerFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first so the popup does not stay above the dialog.
        popupWindow.dismiss();
        // The OK button has a null listener, so pressing it only closes the dialog.
        new AlertDialog.Builder(fragment.mcontext).setTitle("Help")
                .setMessage("Tap a folder to open it. Long press a file to select it, then copy, cut, paste, rename or delete it from the toolbar, or zip, unzip or share it on the LAN from its menu.")
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
