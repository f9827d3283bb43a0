/*
 * Hides a taskbar button from its popup. It sets the matching hidden flag through MainActivity's
 * shared preferences editor, hides the button at once, and closes the popup.
 */
package com.welrovan.win10.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The taskbar popup's extra row: takes the button off the taskbar through the preference that
 * showHideTaskbarBtns() reads ("isChromeBtnHidden", "isCallBtnHidden", "isMessageBtnHidden").
 */
class ChangeAppPopupShareListener implements View.OnClickListener {
    private final MainActivity mainActivity;
    private final View anchor;
    private final String name;
    private final PopupWindow popupWindow;

    ChangeAppPopupShareListener(MainActivity mainActivity, View anchor, String name, PopupWindow popupWindow) {
        this.mainActivity = mainActivity;
        this.anchor = anchor;
        this.name = name;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // Only "chrome" and "call" are tested by name; every other name maps to
        // isMessageBtnHidden.
        String key = name.equals("chrome") ? "isChromeBtnHidden" : name.equals("call") ? "isCallBtnHidden" : "isMessageBtnHidden";
        mainActivity.editor.putBoolean(key, true);
        mainActivity.editor.apply();
        // GONE takes the anchor out of the taskbar layout right away, without waiting for
        // showHideTaskbarBtns to read the preference.
        anchor.setVisibility(View.GONE);
        popupWindow.dismiss();
    }
}
