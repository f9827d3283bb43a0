/*
 * Clears the recent-apps list from both the database and memory, blanks the thumbnail strip, and
 * closes the popup that offered the action.
 */
package com.welrovan.win10.activity;

import android.view.View;
import android.widget.PopupWindow;

class ClearRecentAppsClickListener implements View.OnClickListener {

    private final MainActivity mainActivity;
    private final PopupWindow popupWindow;

    ClearRecentAppsClickListener(MainActivity mainActivity, PopupWindow popupWindow) {
        this.mainActivity = mainActivity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // The stored rows and the in-memory list are both cleared, so the strip does not refill
        // from either source.
        mainActivity.recentAppPackageDAO.deleteAll();

        mainActivity.recentAppInfo.clear();
        // Resource id 0 removes the image that each of the four thumbnails was showing.
        mainActivity.iv_recent_thumb_one.setImageResource(0);
        mainActivity.iv_recent_thumb_two.setImageResource(0);
        mainActivity.iv_recent_thumb_three.setImageResource(0);
        mainActivity.iv_recent_thumb_four.setImageResource(0);
        mainActivity.rl_recent_thumbs.setVisibility(View.GONE);
        popupWindow.dismiss();
    }
}
