/*
 * Sizes grid cells for the notification panel by asking the main activity's section adapter for
 * each position's view type.
 */
package com.welrovan.win10.activity;

import android.support.v7.widget.GridLayoutManager;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

class SectionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final NotificationPanel panel;

    SectionSpanSizeLookup(NotificationPanel notificationPanel) {
        this.panel = notificationPanel;
    }

    /**
     * A section header spans two columns. Every other type takes one.
     */
    public int getSpanSize(int position) {
        // Any type that is not a header returns 1, so only header rows take two spans.
        return this.panel.mainActivity.sectionAdapter.getSectionItemViewType(position) != SectionedRecyclerViewAdapter.VIEW_TYPE_HEADER ? 1 : 2;
    }
}
