/*
 * Supplies the tutorial pager's pages. Each page is inflated from item_demo_page, filled from the
 * DemoItem at its position, added to the container and returned as its own key. isViewFromObject
 * compares that key by identity, and destroyItem removes it.
 */
package com.welrovan.win10.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.squareup.picasso.Picasso;
import com.welrovan.win10.model.DemoItem;

import java.util.ArrayList;

/**
 * One tutorial page per item: its image (a URL) and its title.
 */
public class DemoPagerAdapter extends PagerAdapter {
    private final Activity activity;
    private final ArrayList<DemoItem> demoList;

    public DemoPagerAdapter(Activity activity, ArrayList<DemoItem> demoList) {
        this.activity = activity;
        this.demoList = demoList;
    }

    @Override
    public int getCount() {
        return this.demoList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = this.activity.getLayoutInflater().inflate(R.layout.item_demo_page, container, false);
        DemoItem item = this.demoList.get(position);
        ((TextView) page.findViewById(R.id.demo_title)).setText(item.title);
        // Picasso fetches the image asynchronously, so the page shows its title before the picture
        // arrives.
        Picasso.get().load(item.image).into((ImageView) page.findViewById(R.id.demo_image));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view is enough, because pages are never reused: instantiateItem inflates a
        // new one each time.
        container.removeView((View) object);
    }
}
