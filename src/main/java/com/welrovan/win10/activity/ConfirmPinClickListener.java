/*
 * Delegates the confirm tap to a fresh SetOrUpdatePinClickListener built on the same SetPinHideApp
 * and given the same view.
 */
package com.welrovan.win10.activity;

import android.view.View;

/**
 * The confirm button submits the PIN like the set button.
 */
class ConfirmPinClickListener implements View.OnClickListener {
    final SetPinHideApp activity;

    ConfirmPinClickListener(SetPinHideApp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A new delegate is built on each tap, so this class carries nothing over between taps.
        new SetOrUpdatePinClickListener(this.activity).onClick(view);
    }
}
