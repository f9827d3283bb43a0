/*
 * Sends the Cortana search box's text to MainActivity.showSearchResults and reveals the settings
 * button once there is text.
 */
package com.welrovan.win10.activity;

import android.text.Editable;
import android.view.View;

import com.welrovan.win10.R;

/** Typing in the Cortana box asks for search suggestions and shows the settings button. */
class AutoCompleteWatcher extends AfterTextWatcher {
    private final MainActivity mainActivity;

    AutoCompleteWatcher(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An emptied box skips both steps, so earlier suggestions and the button stay as they
        // were.
        if (s.length() > 0) {
            mainActivity.showSearchResults(mainActivity, s.toString());
            mainActivity.findViewById(R.id.btn_cortana_settings).setVisibility(View.VISIBLE);
        }
    }
}
