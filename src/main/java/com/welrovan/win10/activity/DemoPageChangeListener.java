/*
 * Updates the tutorial's buttons on each page change, comparing the position with the first page
 * and with adapter.getCount() - 1.
 */
package com.welrovan.win10.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.welrovan.win10.adapter.DemoPagerAdapter;

/**
 * Prev shows after the first page; on the last page next and skip give way to done and start.
 */
class DemoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ActivityDemo activity;
    final DemoPagerAdapter adapter;

    DemoPageChangeListener(ActivityDemo activity, DemoPagerAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onPageSelected(int position) {
        // With four pages, position 3 is last and shows done and start; positions 1 and 2 show
        // prev, next and skip.
        boolean last = position == this.adapter.getCount() - 1;
        this.activity.prev.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        // INVISIBLE keeps a view's layout space, while GONE drops it.
        this.activity.nxt.setVisibility(last ? View.GONE : View.VISIBLE);
        this.activity.skip.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
        this.activity.done.setVisibility(last ? View.VISIBLE : View.GONE);
        this.activity.start_button.setVisibility(last ? View.VISIBLE : View.GONE);
    }
}
