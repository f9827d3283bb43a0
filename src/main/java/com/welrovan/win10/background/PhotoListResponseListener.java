/*
 * Parses the photo-list JSON with Gson into an AlbumResponse. When its status is the string
 * "true", it replaces the grid's photos with the returned images and installs a fresh adapter.
 * Whatever the status, the loader is then hidden and the grid shown.
 */
package com.welrovan.win10.background;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;

import org.json.JSONObject;

class PhotoListResponseListener implements Response.Listener<JSONObject> {
    final SelectionBackground selectionBackground;

    PhotoListResponseListener(SelectionBackground selectionBackground2) {
        this.selectionBackground = selectionBackground2;
    }

    public void onResponse(JSONObject response) {
        Log.d(SelectionBackground.TAG, "List of photos json reponse: " + response.toString());
        // Gson parses from text, so the JSONObject is serialized back to a string first.
        AlbumResponse albumResponse = new Gson().fromJson(response.toString(), AlbumResponse.class);
        if (albumResponse.getStatus().equals("true")) {
            // Clearing before addAll replaces the list rather than appending to it, so a repeated
            // response does not duplicate photos.
            this.selectionBackground.photosList.clear();
            this.selectionBackground.pbLoader.setVisibility(View.GONE);
            this.selectionBackground.gridView.setVisibility(View.VISIBLE);
            this.selectionBackground.photosList.addAll(albumResponse.getAlbum_images());
            // A new adapter is built on each success, using the current column width.
            this.selectionBackground.adapter = new WallpaperAdapter(this.selectionBackground, this.selectionBackground.photosList, this.selectionBackground.columnWidth);
            this.selectionBackground.gridView.setAdapter(this.selectionBackground.adapter);
            this.selectionBackground.adapter.notifyDataSetChanged();
        }
        // Runs for any status; when the status is not "true", the existing adapter and list are
        // kept and only refreshed.
        this.selectionBackground.adapter.notifyDataSetChanged();
        this.selectionBackground.pbLoader.setVisibility(View.GONE);
        this.selectionBackground.gridView.setVisibility(View.VISIBLE);
    }
}
