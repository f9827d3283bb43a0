/*
 * The Show on Start row of the app popup; it saves a new AppSectionInfo tile and refreshes the
 * start menu sections.
 */
package com.welrovan.win10.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.welrovan.win10.dao.AppSectionInfo;
import com.welrovan.win10.model.AppItem;

/** "Show on Start": pins the app as a tile of the start menu's "apps" section. */
class ShowOnStartClickListener implements View.OnClickListener {
    private final MainActivity mainActivity;
    private final AppItem item;
    private final PopupWindow popupWindow;

    ShowOnStartClickListener(MainActivity mainActivity, AppItem item, PopupWindow popupWindow) {
        this.mainActivity = mainActivity;
        this.item = item;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // Each click saves a separate record, even for an app that is already pinned.
        AppSectionInfo tile = new AppSectionInfo();
        tile.name = item.label;
        tile.pkg = item.pkg;
        // The activity name is stored with the package, because SectionPopupOpenListener later
        // passes infoName to the launch handler.
        tile.infoName = item.info.name;
        tile.save();
        // The apps section list is rebuilt from storage before the adapter is notified, so the new
        // tile appears.
        mainActivity.getAppsSectionList();
        mainActivity.sectionAdapter.notifyDataSetChanged();
        popupWindow.dismiss();
    }
}
