/*
 * A more-menu item that reloads the explorer's current listing and then closes the menu.
 */
package com.welrovan.win10.activity;

import android.view.View;
import android.widget.PopupWindow;

class RefreshMenuListener implements View.OnClickListener {

    private final FileExplorerFragment fragment;
    private final PopupWindow popupWindow;

    /**
     * The popup is kept so that the same click can close the menu it came from.
     */
    RefreshMenuListener(FileExplorerFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        fragment.refresh();
        popupWindow.dismiss();
    }
}
