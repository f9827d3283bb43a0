/*
 * Makes the calendar container GONE, then empties it of its child views, in that order.
 */
package com.welrovan.win10.activity;

import android.view.View;

/** Ends hiding the calendar flyout and drops it, since showCalendar() inflates a new one each time. */
class HideCalendarRunnable implements Runnable {
    private final MainActivity mainActivity;

    HideCalendarRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        mainActivity.ll_hidden_calendar.setVisibility(View.GONE);
        // After this the container holds no children, so the next calendar shown starts from an
        // empty container.
        mainActivity.ll_hidden_calendar.removeAllViews();
    }
}
