/*
 * Turns Enter in the search box into a click on the first non-section entry of
 * MainActivity.appList.
 */
package com.welrovan.win10.activity;

import android.view.KeyEvent;
import android.view.View;

/** Enter in the start menu's search box opens the first app found. */
class SearchKeyListener implements View.OnKeyListener {
    private final MainActivity mainActivity;

    SearchKeyListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN counts, so one press launches once rather than on both key down and key
        // up.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            for (int i = 0; i < mainActivity.appList.size(); i++) {
                // Section entries are skipped; if the list is empty or holds only sections,
                // nothing launches.
                if (!mainActivity.appList.get(i).isSection()) {
                    mainActivity.listClickListener(i);
                    return true;
                }
            }
        }
        // Returning false lets other keys, and an Enter that launched nothing, reach the default
        // handling.
        return false;
    }
}
