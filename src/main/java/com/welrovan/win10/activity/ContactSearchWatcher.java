package com.welrovan.win10.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** The People panel's search box filters the contacts by name. */
class ContactSearchWatcher implements TextWatcher {
    private final MainActivity mainActivity;

    ContactSearchWatcher(MainActivity mainActivity) {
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
        mainActivity.contactListAdapter.filter(s.toString());
    }
}
