/*
 * Moves the tutorial pager to the page ActivityDemo.getItem returns for -1; DemoNextListener
 * passes 1.
 */
package com.welrovan.win10.activity;

import android.view.View;

class DemoPrevListener implements View.OnClickListener {
    final ActivityDemo activity;

    DemoPrevListener(ActivityDemo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.demo_view_pager.setCurrentItem(this.activity.getItem(-1));
    }
}
