/*
 * Supplies a pager of zoomable pictures. Each position gets a new SubsamplingScaleImageView that
 * loads its path, is added to the container and serves as its own key, so isViewFromObject is an
 * identity test.
 */
package com.welrovan.win10.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.ArrayList;

/**
 * One zoomable page per picture file path.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private final Activity activity;
    private final ArrayList<String> paths;

    public ImagePagerAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return this.paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages are never recycled. destroyItem only detaches them, so the pager holds one live
        // view for each page it keeps around the current one.
        SubsamplingScaleImageView page = new SubsamplingScaleImageView(this.activity);
        page.setImage(ImageSource.uri(this.paths.get(position)));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
