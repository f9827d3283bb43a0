package com.welrovan.win10.activity;

import android.support.v7.widget.GridLayoutManager;

class SectionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final NotificationPanel panel;

    SectionSpanSizeLookup(NotificationPanel notificationPanel) {
        this.panel = notificationPanel;
    }

    /**
     * An item whose section view type is 0 spans two columns. Every other type takes one.
     */
    public int getSpanSize(int position) {
        return this.panel.mainActivity.sectionAdapter.getSectionItemViewType(position) != 0 ? 1 : 2;
    }
}
