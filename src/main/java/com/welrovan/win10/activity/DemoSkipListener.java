package com.welrovan.win10.activity;

import android.view.View;

/**
 * Leaves the tutorial; the caller's request 27 marks it as seen.
 */
class DemoSkipListener implements View.OnClickListener {
    final ActivityDemo activity;

    DemoSkipListener(ActivityDemo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
