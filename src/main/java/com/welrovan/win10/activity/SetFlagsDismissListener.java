/*
 * When the popup closes, schedules SetFlagsRunnable on the grid view's queue to run 600 ms later.
 */
package com.welrovan.win10.activity;

import android.widget.PopupWindow;

class SetFlagsDismissListener implements PopupWindow.OnDismissListener {
    /**
     * Package-visible so SetFlagsRunnable can reach the activity through this listener.
     */
    final MainActivity mainActivity;

    SetFlagsDismissListener(MainActivity mainActivity) {

        this.mainActivity = mainActivity;
    }

    @Override
    public void onDismiss() {
        mainActivity.grid_layout.postDelayed(new SetFlagsRunnable(this), 600);
    }
}
