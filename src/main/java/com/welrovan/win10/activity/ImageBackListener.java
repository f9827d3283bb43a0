/*
 * Back button handler of the image viewer: finishing the activity returns to the screen that
 * started it.
 */
package com.welrovan.win10.activity;

import android.view.View;

class ImageBackListener implements View.OnClickListener {
    final ActivityImageViewer activity;

    ImageBackListener(ActivityImageViewer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
