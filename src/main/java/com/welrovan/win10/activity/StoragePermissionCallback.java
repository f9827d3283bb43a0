/*
 * A success callback that resumes a launch left pending in MainActivity.attributes.
 */
package com.welrovan.win10.activity;

import com.welrovan.win10.callback.SuccessCallback;

/** After the user name is entered: goes on opening the item kept when storage was asked for. */
class StoragePermissionCallback implements SuccessCallback {
    private final MainActivity mainActivity;

    StoragePermissionCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSuccess() {
        // ItemLaunchCallback is reused, so the pending item opens as a normal launch would.
        new ItemLaunchCallback(mainActivity, mainActivity.attributes).onSuccess();
        // The field is cleared afterwards so a later callback cannot reopen the same item.
        mainActivity.attributes = null;
    }
}
