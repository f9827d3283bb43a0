/*
 * On every edit, refilters MainActivity's app list with the full box text and returns from the
 * letter grid.
 */
package com.welrovan.win10.activity;

import android.text.Editable;

/** The start menu's search box filters the app list (getFilteredList wants upper case). */
class SearchTextWatcher extends AfterTextWatcher {
    private final MainActivity mainActivity;

    SearchTextWatcher(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The whole text is filtered again each time; an emptied box passes an empty string.
        mainActivity.getFilteredList(s.toString().toUpperCase());
        mainActivity.showHideStartMenuGrid(false);
    }
}
