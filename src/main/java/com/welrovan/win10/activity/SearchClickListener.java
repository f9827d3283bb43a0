/*
 * The click listener for the start menu's search box; it delegates to
 * MainActivity.showHideStartMenuGrid.
 */
package com.welrovan.win10.activity;

import android.view.View;

/** A tap on the search box brings the app list back from the letter grid. */
class SearchClickListener implements View.OnClickListener {
    private final MainActivity mainActivity;

    SearchClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // Passing false hides the grid, which is the same value SearchTextWatcher passes on each
        // edit.
        mainActivity.showHideStartMenuGrid(false);
    }
}
