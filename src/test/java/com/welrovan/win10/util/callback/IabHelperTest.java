/*
 * Runs IabHelper against the billing stub. With nothing set, the purchase flow fails and the
 * inventory owns nothing; after setPurchase, the flow returns the SKU and payload and the
 * inventory owns the item. Both listeners write into shared fields that each test reads after the
 * call, and inventory results are read only after the main looper is idled. The last test checks
 * that a second operation is refused while a query is pending.
 */
package com.welrovan.win10.util.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IabHelperTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets its own activity,
     * helper and result fields.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final IabHelper helper = new IabHelper(activity);
    private IabResult result;
    private Purchase purchase;
    private Inventory inventory;

    private final IabHelper.OnIabPurchaseFinishedListener purchaseListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult r, Purchase p) {
            result = r;
            purchase = p;
        }
    };
    private final IabHelper.QueryInventoryFinishedListener inventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult r, Inventory inv) {
            result = r;
            inventory = inv;
        }
    };

    @After
    public void ownNothing() {
        // The stub keeps the owned item in static fields, so it is cleared after each test;
        // otherwise one test's purchase would carry into the next.
        IInAppBillingService.setPurchase(null, null);
    }

    @Test
    public void theStoreAnswersUnpaid() throws Exception {
        // The purchase listener has already run when this returns, so result is checked without
        // idling the looper.
        helper.launchPurchaseFlow(activity, "no_ads", 10001, purchaseListener, "");
        assertTrue(result.isFailure());
        assertNull(purchase);

        helper.queryInventoryAsync(inventoryListener);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(result.isFailure());
        assertNull(inventory.getPurchase("no_ads"));
    }

    @Test
    public void aPurchaseSetByTheTestIsBoughtAndOwned() throws Exception {
        IInAppBillingService.setPurchase("no_ads", "payload");
        helper.launchPurchaseFlow(activity, "no_ads", 10001, purchaseListener, "payload");
        assertFalse(result.isFailure());
        assertEquals("no_ads", purchase.getSku());
        assertEquals("payload", purchase.getDeveloperPayload());

        helper.queryInventoryAsync(inventoryListener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no_ads", inventory.getPurchase("no_ads").getSku());
    }

    @Test
    public void oneOperationAtATimeAndOnlyItsOwnResult() throws Exception {
        helper.queryInventoryAsync(inventoryListener);
        try {
            helper.launchPurchaseFlow(activity, "no_ads", 10001, purchaseListener, "");
            fail("a second operation started while the query was pending");
        } catch (IabHelper.AsyncInProgressException expected) {
        }
        // Idling lets the pending query finish, after which a new purchase flow is accepted.
        shadowOf(Looper.getMainLooper()).idle();
        helper.launchPurchaseFlow(activity, "no_ads", 10001, purchaseListener, "");
        assertFalse(helper.handleActivityResult(10001, Activity.RESULT_OK, new Intent()));
        assertFalse(helper.handleActivityResult(12, Activity.RESULT_OK, new Intent()));
    }
}
