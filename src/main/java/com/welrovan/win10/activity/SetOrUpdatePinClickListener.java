/*
 * The save button of SetPinHideApp; it checks the PIN fields before calling setOrUpdatePin.
 */
package com.welrovan.win10.activity;

import android.view.View;

/**
 * Saves the new PIN when it is not empty, matches its confirmation and, when changing, the old entry
 * matches the stored PIN; otherwise shows the validation errors.
 */
class SetOrUpdatePinClickListener implements View.OnClickListener {
    final SetPinHideApp activity;

    SetOrUpdatePinClickListener(SetPinHideApp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String pin = this.activity.et_enter_pin.getText().toString();
        // isSetPin skips the old-PIN check; for example, new PIN 1234 with confirmation 1234
        // passes, but 1234 with 4321 goes to checkPinValidation.
        if (!pin.isEmpty() && pin.equals(this.activity.et_confirm_pin.getText().toString())
                && (this.activity.isSetPin || this.activity.et_enter_old_pin.getText().toString()
                .equals(this.activity.sharedPreferences.getString("hideAppPin", "")))) {
            this.activity.setOrUpdatePin();
        } else {
            // This method only decides pass or fail; checkPinValidation reports which fields
            // failed.
            this.activity.checkPinValidation();
        }
    }
}
