/*
 * Builds each pager page as a vertical LinearLayout holding one or two system widgets from one
 * ModifiedWidget entry. MainActivity creates each widget's view inside an empty container and
 * deletes the widget on a long press. The page itself is the key that isViewFromObject and
 * destroyItem use.
 */
package com.welrovan.win10.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welrovan.win10.activity.MainActivity;
import com.welrovan.win10.model.ModifiedWidget;

import java.util.ArrayList;

/**
 * The pages of the system widgets in the side drawer, two widgets a page. A long press on a
 * widget takes it away.
 */
public class WidgetsViewPagerAdapter extends PagerAdapter {
    private final MainActivity activity;
    private final ArrayList<ModifiedWidget> widgets;

    public WidgetsViewPagerAdapter(MainActivity activity, ArrayList<ModifiedWidget> widgets, boolean afterDelete) {
        this.activity = activity;
        this.widgets = widgets;
    }

    @Override
    public int getCount() {
        return widgets.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        addWidget(page, widgets.get(position).widgetId1);
        // A widgetId2 of -1 means the second slot is empty, so that page shows a single widget.
        if (widgets.get(position).widgetId2 != -1) addWidget(page, widgets.get(position).widgetId2);
        container.addView(page);
        return page;
    }

    private void addWidget(LinearLayout page, final int widgetId) {
        LinearLayout widget = new LinearLayout(activity);
        activity.createWidget(widgetId, widget);
        // Returning true consumes the long press. The id deleted is the one captured when this
        // page was built.
        widget.setOnLongClickListener(v -> {
            activity.deleteWidget(widgetId);
            return true;
        });
        page.addView(widget);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
