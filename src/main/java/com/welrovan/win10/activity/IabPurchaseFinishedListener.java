/*
 * Handles the result of an in-app purchase. A failure or a failed payload check clears the wait
 * screen and stops there; a successful "no_ads" purchase records that ads are removed, saves it,
 * and removes the ads.
 */
package com.welrovan.win10.activity;

import android.util.Log;

import com.welrovan.win10.util.callback.IabHelper;
import com.welrovan.win10.util.callback.IabResult;
import com.welrovan.win10.util.callback.Purchase;

class IabPurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {
    private final MainActivity mainActivity;

    IabPurchaseFinishedListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        Log.d("InAppPurchase", "Purchase finished: " + result + ", purchase: "
                + purchase);
        // Nothing is done once the helper field is null.
        if (mainActivity.mHelper == null) return;
        if (result.isFailure()) {
            mainActivity.setWaitScreen(false);
            return;
        }
        if (!mainActivity.verifyDeveloperPayload(purchase)) {
            mainActivity.complain("Error purchasing. Authenticity verification failed.");
            mainActivity.setWaitScreen(false);
            return;
        }
        Log.d("InAppPurchase", "Purchase successful.");
        // Any other SKU gets no action after the success log, and the wait screen is not cleared
        // on this path.
        if (purchase.getSku().equals("no_ads")) {
            // The flag is static, so it holds for every MainActivity instance in the process.
            MainActivity.isAdRemoved = true;
            mainActivity.saveData();
            mainActivity.removeAds();
        }
    }
}
