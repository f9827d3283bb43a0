/*
 * Opens ActivityAppsList for a result from a tile or taskbar popup, passing which item to replace,
 * then closes the popup.
 */
package com.welrovan.win10.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * "Edit" on a tile or a taskbar button: the app picker chooses its new app; the choice comes
 * back as result 12 with the same extras (activityResult).
 */
class ChangeAppPopupEditListener implements View.OnClickListener {
    private final MainActivity mainActivity;
    private final String name;
    private final int pos;
    private final String itemType;
    private final PopupWindow popupWindow;

    ChangeAppPopupEditListener(MainActivity mainActivity, String name, String pkg, int pos, String itemType, PopupWindow popupWindow) {
        this.mainActivity = mainActivity;
        this.name = name;
        this.pos = pos;
        this.itemType = itemType;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // Request code 12 marks this result in MainActivity. isTaskBar is true only for itemType
        // "taskbar"; every other section gets false.
        mainActivity.startActivityForResult(new Intent(mainActivity, ActivityAppsList.class)
                .putExtra("name", name).putExtra("position", pos).putExtra("section", itemType)
                .putExtra("isTaskBar", itemType.equals("taskbar")), 12);
        // The popup is dismissed right after the picker starts, so it is already gone when the
        // result comes back.
        popupWindow.dismiss();
    }
}
