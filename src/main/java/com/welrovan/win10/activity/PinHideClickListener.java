/*
 * Click handler for the PIN row of the launcher settings: it opens SetPinHideApp in set or change
 * mode under request code 14.
 */
package com.welrovan.win10.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the PIN screen: set a PIN when none is stored, otherwise change it. Request 14 relabels the
 * row when it returns.
 */
class PinHideClickListener implements View.OnClickListener {
    final ActivityLauncherSettings settings;

    PinHideClickListener(ActivityLauncherSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        // Computed on every click, so once a PIN has been stored, the next click opens the change
        // flow instead of the set flow.
        boolean isSetPin = this.settings.sharedPreferences.getString("hideAppPin", "").equals("");
        this.settings.startActivityForResult(new Intent(this.settings, SetPinHideApp.class).putExtra("isSetPin", isSetPin), 14);
        this.settings.overridePendingTransition(2130771986, 2130771987);
    }
}
