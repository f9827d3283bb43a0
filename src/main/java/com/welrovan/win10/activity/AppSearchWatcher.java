package com.welrovan.win10.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the app list on every change of the search text.
 */
class AppSearchWatcher implements TextWatcher {
    final ActivityAppsList activity;

    AppSearchWatcher(ActivityAppsList activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.activity.getFilteredList(s.toString().toLowerCase());
    }
}
