package com.welrovan.win10.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.welrovan.win10.model.SectionItem2;

/** "Open" in a start tile's popup: launches the tile's app. */
class SectionPopupOpenListener implements View.OnClickListener {
    private final MainActivity mainActivity;
    private final SectionItem2 item;
    private final PopupWindow popupWindow;

    SectionPopupOpenListener(MainActivity mainActivity, SectionItem2 item, PopupWindow popupWindow) {
        this.mainActivity = mainActivity;
        this.item = item;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        mainActivity.lifeAtGlanceAppClickListener(item.pkg, item.name, item.infoName, item.icon);
        popupWindow.dismiss();
    }
}
