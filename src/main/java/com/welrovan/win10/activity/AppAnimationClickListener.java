/*
 * Reuses EditClickListener's constructor and behavior for the animation row of the app popup.
 */
package com.welrovan.win10.activity;

import android.widget.PopupWindow;

import com.welrovan.win10.model.AppItem;

/** See EditClickListener: the code shows no action for this row. */
class AppAnimationClickListener extends EditClickListener {

    AppAnimationClickListener(MainActivity mainActivity, AppItem item, PopupWindow popupWindow) {
        // The fields are kept by EditClickListener.
        super(mainActivity, item, popupWindow);
    }
}
