/*
 * Launches the app behind a popup's "Open" row. Taskbar buttons map to fixed MainActivity openers,
 * while tiles are looked up by name in lifeAtGlanceList and passed to
 * lifeAtGlanceAppClickListener. The popup is closed in every case.
 */
package com.welrovan.win10.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.welrovan.win10.model.StartMenuTile;

/** "Open" on a taskbar button (taskbarButton true) or a "life at a glance" tile, by its name. */
class ChangeAppPopupOpenListener implements View.OnClickListener {
    private final MainActivity mainActivity;
    private final String name;
    private final boolean taskbarButton;
    private final PopupWindow popupWindow;

    ChangeAppPopupOpenListener(MainActivity mainActivity, String name, boolean taskbarButton, PopupWindow popupWindow) {
        this.mainActivity = mainActivity;
        this.name = name;
        this.taskbarButton = taskbarButton;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        if (taskbarButton) {
            if (name.equals("chrome")) {
                mainActivity.openChromeApp();
            } else if (name.equals("call")) {
                mainActivity.openCallApp();
            } else {
                mainActivity.openMessageApp();
            }
        } else {
            // The loop keeps going after a match, so if two tiles share the name each gets the
            // click; with no match nothing opens.
            for (StartMenuTile tile : mainActivity.lifeAtGlanceList) {
                if (tile.name.equals(name)) {
                    mainActivity.lifeAtGlanceAppClickListener(tile.pkg, tile.name, tile.infoName, tile.icon);
                }
            }
        }
        popupWindow.dismiss();
    }
}
