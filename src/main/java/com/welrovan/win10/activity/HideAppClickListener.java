/*
 * Popup menu action that flips an app's hidden state in the hidden-app table. It then refreshes
 * the activity's cached hidden list and reloads the app list.
 */
package com.welrovan.win10.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrovan.win10.model.AppItem;

/** Hides the app from the start menu list, or shows a hidden one again, then reloads the list. */
class HideAppClickListener implements View.OnClickListener {
    private final MainActivity mainActivity;
    private final AppItem item;
    private final PopupWindow popupWindow;

    HideAppClickListener(MainActivity mainActivity, TextView tv_hide, int position, AppItem item, PopupWindow popupWindow) {
        this.mainActivity = mainActivity;
        this.item = item;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // The item's current flag picks the direction: a hidden app's row is deleted by label
        // alone, while a visible app is saved with both its label and its package.
        if (item.isHidden) {
            mainActivity.hiddenAppDAO.deleteItem(item.label);
        } else {
            mainActivity.hiddenAppDAO.save(item.label, item.pkg);
        }
        // Read again after the change so that loadApps sees the new hidden set.
        mainActivity.hiddenApps = mainActivity.hiddenAppDAO.getAll();
        mainActivity.loadApps(null);
        popupWindow.dismiss();
    }
}
