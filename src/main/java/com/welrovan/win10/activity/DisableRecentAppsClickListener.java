/*
 * Turns the recent-apps strip off from its popup by saving the setting as disabled, hiding the
 * strip, and dismissing the popup.
 */
package com.welrovan.win10.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.welrovan.win10.util.PreferenceUtils;

class DisableRecentAppsClickListener implements View.OnClickListener {

    private final MainActivity mainActivity;
    private final PopupWindow popupWindow;

    DisableRecentAppsClickListener(MainActivity mainActivity, PopupWindow popupWindow) {
        this.mainActivity = mainActivity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        PreferenceUtils.setRecentAppsEnabled(this.mainActivity, false);
        // Only the setting and the strip's visibility change here, and the stored recent-app
        // entries are kept.
        mainActivity.rl_recent_thumbs.setVisibility(View.GONE);
        popupWindow.dismiss();
    }
}
