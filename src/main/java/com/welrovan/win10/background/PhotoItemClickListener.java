/*
 * Opens the tapped wallpaper full screen, passing its full image URL and waiting for a result.
 */
package com.welrovan.win10.background;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    final SelectionBackground selectionBackground;

    PhotoItemClickListener(SelectionBackground selectionBackground2) {
        this.selectionBackground = selectionBackground2;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent i = new Intent(this.selectionBackground, ActivityFullScreenView.class);
        // The URL is the store base, then "wallpaper_store/images/", then the item's image name.
        // For example, base "B/" and image "a.jpg" give "B/wallpaper_store/images/a.jpg", so the
        // base needs its trailing slash.
        i.putExtra(ActivityFullScreenView.TAG_SEL_IMAGE, new WallpaperPreferences(this.selectionBackground).getStoreUrl() + "wallpaper_store/images/" + this.selectionBackground.photosList.get(position).getImage());
        // Request code 10 identifies this launch when the result comes back.
        this.selectionBackground.startActivityForResult(i, 10);
        this.selectionBackground.overridePendingTransition(2130771982, 2130771983);
    }
}
