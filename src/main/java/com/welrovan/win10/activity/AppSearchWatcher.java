/*
 * Passes each edit of the apps search box, lowercased, to the apps list activity's
 * getFilteredList.
 */
package com.welrovan.win10.activity;

import android.text.Editable;

/**
 * Filters the app list on every change of the search text.
 */
class AppSearchWatcher extends AfterTextWatcher {
    final ActivityAppsList activity;

    AppSearchWatcher(ActivityAppsList activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Lowercasing means "Cam" and "cam" reach getFilteredList as the same query.
        this.activity.getFilteredList(s.toString().toLowerCase());
    }
}
