/*
 * Shows the wallpaper store. onCreate sizes the grid's columns, binds a WallpaperAdapter to the
 * still-empty photosList and queues a Volley request for the album JSON under the store's base
 * URL. The response and error listeners, like the tap listener, receive this activity.
 */
package com.welrovan.win10.background;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.android.volley.toolbox.JsonObjectRequest;
import com.welrovan.win10.FileExplorerApp;
import com.welrovan.win10.R;

import java.util.ArrayList;

/**
 * The wallpaper store: a grid of the album's thumbnails. A tap opens the wallpaper full screen
 * (request 10); when it is set there, this screen returns RESULT_OK too.
 */
public class SelectionBackground extends Activity {
    static final String TAG = "SelectionBackground";
    WallpaperAdapter adapter;
    int columnWidth;
    GridView gridView;
    ProgressBar pbLoader;
    ArrayList<PhotoItem> photosList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection_background);
        this.gridView = (GridView) findViewById(R.id.wallpaper_grid);
        this.pbLoader = (ProgressBar) findViewById(R.id.wallpaper_loader);
        // Each column is a third of the screen width: on a 1080-pixel-wide screen that is 360
        // pixels. The same width goes to the adapter for its cells.
        this.columnWidth = new WallpaperUtils(this).getScreenWidth() / 3;
        this.gridView.setColumnWidth(this.columnWidth);
        // The adapter exists before the answer, which notifies it whatever its status.
        this.adapter = new WallpaperAdapter(this, this.photosList, this.columnWidth);
        this.gridView.setAdapter(this.adapter);
        this.gridView.setOnItemClickListener(new PhotoItemClickListener(this));
        FileExplorerApp.getInstance().addToRequestQueue(new JsonObjectRequest(
                new WallpaperPreferences(this).getStoreUrl() + "wallpaper_store/album.json",
                new PhotoListResponseListener(this), new PhotoListErrorListener(this)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from request 10 is passed up. A cancelled full-screen view leaves this
        // grid open.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
