package com.welrovan.win10.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.welrovan.win10.model.StartMenuTile;

/** "Open" on a taskbar button (share_icon) or a "life at a glance" tile, by its name. */
class ChangeAppPopupOpenListener implements View.OnClickListener {
    private final MainActivity mainActivity;
    private final String items;
    private final boolean share_icon;
    private final PopupWindow popupWindow;

    ChangeAppPopupOpenListener(MainActivity mainActivity, String items, boolean share_icon, PopupWindow popupWindow) {
        this.mainActivity = mainActivity;
        this.items = items;
        this.share_icon = share_icon;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        if (share_icon) {
            if (items.equals("chrome")) {
                mainActivity.openChromeApp();
            } else if (items.equals("call")) {
                mainActivity.openCallApp();
            } else {
                mainActivity.openMessageApp();
            }
        } else {
            for (StartMenuTile tile : mainActivity.lifeAtGlanceList) {
                if (tile.name.equals(items)) {
                    mainActivity.lifeAtGlanceAppClickListener(tile.pkg, tile.name, tile.infoName, tile.icon);
                }
            }
        }
        popupWindow.dismiss();
    }
}
