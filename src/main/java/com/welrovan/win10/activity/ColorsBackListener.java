/*
 * Sends the header's back tap through ActivityColors.onBackPressed, so any Back handling there
 * also runs here.
 */
package com.welrovan.win10.activity;

import android.view.View;

/**
 * The header's back control: closes the colours screen the way Back does.
 */
class ColorsBackListener implements View.OnClickListener {
    final ActivityColors activity;

    ColorsBackListener(ActivityColors activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
