/*
 * Feeds an AdapterView with square thumbnails for the given PhotoItem list, loading each image
 * over the network through the app-wide Volley ImageLoader. Positions double as item ids. Each row
 * is inflated once and reused whenever the view hands back a recycled one.
 */
package com.welrovan.win10.background;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.welrovan.win10.FileExplorerApp;
import com.welrovan.win10.R;

import java.util.ArrayList;
import java.util.List;

public class WallpaperAdapter extends BaseAdapter {
    private Activity _activity;
    private int imageWidth;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private List<PhotoItem> wallpapersList = new ArrayList<>();

    public WallpaperAdapter(Activity activity, List<PhotoItem> wallpapersList, int width) {
        _activity = activity;
        // The loader is fetched up front and again in getView if it is still null, so every row
        // shares the same loader.
        imageLoader = FileExplorerApp.getInstance().getImageLoader();
        this.wallpapersList = wallpapersList;
        this.imageWidth = width;
    }

    @Override
    public int getCount() {
        return wallpapersList.size();
    }

    @Override
    public Object getItem(int position) {
        return wallpapersList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is created on the first getView call and kept for later rows.
        if (inflater == null)
            inflater = (LayoutInflater) _activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled convertView is reused as is; only its image, scale type and size are reset
        // below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.fragment_thumb_image, null);

        if (imageLoader == null)
            imageLoader = FileExplorerApp.getInstance().getImageLoader();
        NetworkImageView thumbNail = convertView
                .findViewById(R.id.imageView);

        PhotoItem wallpapers = wallpapersList.get(position);

        thumbNail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Both sides get imageWidth, so each cell is square. The URL is the store URL, then
        // "wallpaper/images/", then the item's thumb name, read from a new WallpaperPreferences
        // built on each call.
        thumbNail.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageWidth));

            // thumbnail image
        thumbNail.setImageUrl(new WallpaperPreferences(_activity).getStoreUrl() + "wallpaper/images/" + wallpapers.getThumb_image(), imageLoader);
       


        return convertView;
    }
}
