package com.welrovan.win10.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** The start menu's search box filters the app list (getFilteredList wants upper case). */
class SearchTextWatcher implements TextWatcher {
    private final MainActivity mainActivity;

    SearchTextWatcher(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        mainActivity.getFilteredList(s.toString().toUpperCase());
        mainActivity.showHideStartMenuGrid(false);
    }
}
