/*
 * Hands each edit of the People search text, as typed, to contactListAdapter.filter.
 */
package com.welrovan.win10.activity;

import android.text.Editable;

/** The People panel's search box filters the contacts by name. */
class ContactSearchWatcher extends AfterTextWatcher {
    private final MainActivity mainActivity;

    ContactSearchWatcher(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is not lowercased or trimmed here; any matching rules belong to the adapter's
        // filter.
        mainActivity.contactListAdapter.filter(s.toString());
    }
}
