/*
 * Gives the flyout's MaterialCalendarView a date-selection listener whose constructor and callback
 * have empty bodies; the MainActivity argument is not stored.
 */
package com.welrovan.win10.activity;

import android.support.annotation.NonNull;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

/** A tapped date in the calendar flyout only moves the selection, which the view does itself. */
class CalendarDateListener implements OnDateSelectedListener {

    CalendarDateListener(MainActivity mainActivity) {
    }

    /**
     * Selecting and deselecting both land here with no effect, and the selected flag is not read.
     */
    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
    }
}
