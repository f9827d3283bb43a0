/*
 * The Toolbar row of the explorer's more menu; it flips the visibility of the toolbar layout's
 * parent.
 */
package com.welrovan.win10.activity;

import android.view.View;
import android.widget.PopupWindow;

/** "Toolbar" of the more menu: shows or hides the toolbar row. */
class ToolbarMenuListener implements View.OnClickListener {

    private final FileExplorerFragment fragment;
    private final PopupWindow popupWindow;

    ToolbarMenuListener(FileExplorerFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // The parent is toggled rather than toolBarLayout itself, so everything in that row hides
        // together.
        View bar = (View) fragment.toolBarLayout.getParent();
        // GONE frees the row's space; any state other than VISIBLE, including INVISIBLE, becomes
        // VISIBLE.
        bar.setVisibility(bar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        popupWindow.dismiss();
    }
}
