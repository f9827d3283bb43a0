package com.welrovan.win10.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.welrovan.win10.model.SectionItem2;

/** "Remove" in a start tile's popup: uninstalls the tile's app (result 1243 cleans up). */
class SectionPopupRemoveListener implements View.OnClickListener {
    private final MainActivity mainActivity;
    private final SectionItem2 item;
    private final PopupWindow popupWindow;

    SectionPopupRemoveListener(MainActivity mainActivity, String itemType, SectionItem2 item, PopupWindow popupWindow) {
        this.mainActivity = mainActivity;
        this.item = item;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        mainActivity.appToBeDeletedPkg = item.pkg;
        mainActivity.uninstallApp(item.pkg);
        popupWindow.dismiss();
    }
}
