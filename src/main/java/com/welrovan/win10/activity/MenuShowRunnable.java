/*
 * Looks up the quick_tile view by id on every run and makes it VISIBLE, undoing any earlier GONE
 * or INVISIBLE.
 */
package com.welrovan.win10.activity;

import android.view.View;

import com.welrovan.win10.R;

/** Shows the start menu's tiles again once the menu has started to open. */
class MenuShowRunnable implements Runnable {
    private final MainActivity mainActivity;

    MenuShowRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        mainActivity.findViewById(R.id.quick_tile).setVisibility(View.VISIBLE);
    }
}
