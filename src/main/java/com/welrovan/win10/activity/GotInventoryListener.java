/*
 * Handles the billing inventory reply. If "no_ads" is owned and its payload passes
 * verifyDeveloperPayload, the static ad flag is set, saved and applied, then the wait screen is
 * cleared.
 */
package com.welrovan.win10.activity;

import com.welrovan.win10.util.callback.IabHelper;
import com.welrovan.win10.util.callback.IabResult;
import com.welrovan.win10.util.callback.Inventory;
import com.welrovan.win10.util.callback.Purchase;

/** The owned items, asked for after a billing broadcast: an owned "no_ads" removes the ads. */
class GotInventoryListener implements IabHelper.QueryInventoryFinishedListener {
    private final MainActivity mainActivity;

    GotInventoryListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        // A null mHelper ends the handler before anything else, setWaitScreen included.
        if (mainActivity.mHelper == null) return;
        if (result.isFailure()) {
            mainActivity.complain("Failed to query inventory: " + result);
            // On failure the method returns after complain, so setWaitScreen(false) is not reached
            // on this path.
            return;
        }
        Purchase purchase = inventory.getPurchase("no_ads");
        if (purchase != null && mainActivity.verifyDeveloperPayload(purchase)) {
            MainActivity.isAdRemoved = true;
            // saveData runs after the static flag is set, so the saved state includes it before
            // removeAds changes the screen.
            mainActivity.saveData();
            mainActivity.removeAds();
        }
        mainActivity.setWaitScreen(false);
    }
}
