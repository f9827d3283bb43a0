/*
 * Deletes a stored tile record, chosen by its position and item type, then rebuilds the matching
 * section list and redraws the sections.
 */
package com.welrovan.win10.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.welrovan.win10.R;

/**
 * "Unpin from Start": the stored tile at pos leaves its section ("apps" or "play"). The server's
 * promoted tiles are not stored, so they stay.
 */
class SectionPopupUnpinListener implements View.OnClickListener {
    private final MainActivity mainActivity;
    private final int pos;
    private final String itemType;
    private final PopupWindow popupWindow;

    SectionPopupUnpinListener(MainActivity mainActivity, int pos, String itemType, PopupWindow popupWindow) {
        this.mainActivity = mainActivity;
        this.pos = pos;
        this.itemType = itemType;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // itemType picks the table; a type that matches neither string deletes nothing, but the
        // adapter is still notified.
        if (itemType.equals(mainActivity.getString(R.string.add_folder))) {
            // pos indexes the order of getAll(), so it must match the order the section list was
            // built in; a stale position deletes another tile or throws.
            mainActivity.appsSectionInfoDao.getAll().get(pos).delete();
            // The section list is rebuilt from the table so the adapter shows the removal.
            mainActivity.getAppsSectionList();
        } else if (itemType.equals(mainActivity.getString(R.string.play))) {
            mainActivity.playSectionInfoDao.getAll().get(pos).delete();
            mainActivity.getPlaySectionList();
        }
        mainActivity.sectionAdapter.notifyDataSetChanged();
        popupWindow.dismiss();
    }
}
