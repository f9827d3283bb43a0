/*
 * Holds the widget ids of one page; -1 in widgetId2 marks a page with a single widget.
 */
package com.welrovan.win10.model;

/** A page of the widget pager: two system widget ids, the second -1 when the page has one. */
public class ModifiedWidget {

    public int widgetId1;
    public int widgetId2;

    public ModifiedWidget(int widgetId1, int widgetId2) {
        this.widgetId1 = widgetId1;
        this.widgetId2 = widgetId2;
    }
}
