/*
 * The Open row of a start tile's popup; it passes the tile's stored fields to MainActivity's
 * launch handler.
 */
package com.welrovan.win10.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.welrovan.win10.model.StartMenuTile;

/** "Open" in a start tile's popup: launches the tile's app. */
class SectionPopupOpenListener implements View.OnClickListener {
    private final MainActivity mainActivity;
    private final StartMenuTile item;
    private final PopupWindow popupWindow;

    SectionPopupOpenListener(MainActivity mainActivity, StartMenuTile item, PopupWindow popupWindow) {
        this.mainActivity = mainActivity;
        this.item = item;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // The package, name, infoName and icon go through exactly as stored on the tile; the popup
        // closes after the launch call returns.
        mainActivity.lifeAtGlanceAppClickListener(item.pkg, item.name, item.infoName, item.icon);
        popupWindow.dismiss();
    }
}
