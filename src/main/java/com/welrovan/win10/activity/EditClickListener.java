/*
 * Answers a start-menu popup row with the feature-not-found toast and closes the popup; subclasses
 * inherit both fields.
 */
package com.welrovan.win10.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.welrovan.win10.R;
import com.welrovan.win10.model.AppItem;

/**
 * A start-menu app popup row whose action the code does not show ("Edit"; also the base of
 * "App animation"): it says the feature is not there and closes the popup.
 */
class EditClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final PopupWindow popupWindow;

    /**
     * The AppItem argument is not stored, so onClick acts the same for every app.
     */
    EditClickListener(MainActivity mainActivity, AppItem item, PopupWindow popupWindow) {
        this.mainActivity = mainActivity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(mainActivity, R.string.feature_not_found, Toast.LENGTH_SHORT).show();
        popupWindow.dismiss();
    }
}
