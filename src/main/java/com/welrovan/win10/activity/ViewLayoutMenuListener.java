/*
 * The View row of the explorer's more menu; it flips a pane of the fragment's layout between shown
 * and gone.
 */
package com.welrovan.win10.activity;

import android.view.View;
import android.widget.PopupWindow;

/** "View" of the more menu: shows or hides the navigation pane beside the files. */
class ViewLayoutMenuListener implements View.OnClickListener {

    private final FileExplorerFragment fragment;
    private final PopupWindow popupWindow;

    ViewLayoutMenuListener(FileExplorerFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // The view is looked up in the fragment's root view, and its parent is toggled so the
        // whole container hides.
        View pane = (View) fragment.view.findViewById(2131296628).getParent();
        // VISIBLE becomes GONE, which frees the layout space; any other state becomes VISIBLE.
        pane.setVisibility(pane.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        popupWindow.dismiss();
    }
}
