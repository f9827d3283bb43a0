/*
 * When the popup closes, schedules GridLayoutRunnable on the grid view's message queue to run 600
 * ms later.
 */
package com.welrovan.win10.activity;

import android.widget.PopupWindow;

class GridLayoutDismissListener implements PopupWindow.OnDismissListener {
    /**
     * Package-visible so the posted runnable can reach the activity through this listener.
     */
    final MainActivity mainActivity;

    GridLayoutDismissListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onDismiss() {
        mainActivity.grid_layout.postDelayed(new GridLayoutRunnable(this), 600);
    }
}
