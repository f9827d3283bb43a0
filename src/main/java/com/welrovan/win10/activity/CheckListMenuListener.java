/*
 * Puts the file explorer into selection mode from its overflow popup, then closes the popup.
 */
package com.welrovan.win10.activity;

import android.view.View;
import android.widget.PopupWindow;

/** "Check list": shows the rows' check boxes and the selection toolbar. */
class CheckListMenuListener implements View.OnClickListener {

    private final FileExplorerFragment fragment;
    private final PopupWindow popupWindow;

    CheckListMenuListener(FileExplorerFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        fragment.adapter.isSelectable = true;
        fragment.cutCopyFlag = true;
        // isSelectable and cutCopyFlag are set before the redraw and the toolbar update, so both
        // see selection mode.
        fragment.adapter.notifyDataSetChanged();
        fragment.enableDisableToolbar();
        popupWindow.dismiss();
    }
}
