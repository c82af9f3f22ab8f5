/*
 * Robolectric tests of the remove-ads purchase. They seed the static purchases list of
 * BillingClientImpl, start or resume MainDGActivity so it queries purchases, and check that the
 * paid flag, stored preference, upgrade button and ad views agree. A flow with no user to complete
 * it ends as cancelled, and those ends are counted from the BillingClient log.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.screens.TranslationFragment;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;
import com.galrilix.language.translator.free.dictionary.MainDGActivity;
import com.galrilix.language.translator.free.dictionary.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The remove-ads purchase through the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private ActivityController<MainDGActivity> controller;

    /**
     * purchases and inAppPurchased are static, so they must be reset after each test or a paid
     * state would leak into the next one.
     */
    @After
    public void tearDown() {
        controller.destroy();
        BillingClientImpl.purchases.clear();
        AppDGController.inAppPurchased = false;
    }

    /**
     * This is the same preference file the app writes its paid flag and purchase-dialog flag to.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("DGALanguageTranslatorPref", 0);
    }

    private MainDGActivity start() {
        controller = Robolectric.buildActivity(MainDGActivity.class).setup();
        return controller.get();
    }

    /**
     * Adds an unacknowledged remove_ads purchase with the given state to the static list the
     * billing client reads. The tests pass 1 for the owned case and 4 for the pending one.
     */
    private static Purchase own(int state) throws Exception {
        Purchase purchase = new Purchase("{\"productId\":\"remove_ads\",\"purchaseToken\":\"token-1\","
                + "\"purchaseState\":" + state + ",\"acknowledged\":false}");
        BillingClientImpl.purchases.add(purchase);
        return purchase;
    }

    /**
     * Counts are cumulative within a test, so later asserts expect the running total.
     */
    private static long cancelledFlows() {
        return ShadowLog.getLogsForTag("BillingClient").stream()
                .filter(log -> log.msg.equals("Billing flow for remove_ads: user cancelled")).count();
    }

    /**
     * The preference default is !paid, so a missing key fails the check either way: with paid=true
     * it reads false, and with paid=false it reads true.
     */
    private static void assertPaid(MainDGActivity activity, boolean paid) {
        int hidden = paid ? View.GONE : View.VISIBLE;
        assertEquals(paid, AppDGController.inAppPurchased);
        assertEquals(paid, prefs().getBoolean("is_in_app_purchased", !paid));
        assertEquals(hidden, activity.upgradeButton.getVisibility());
        assertEquals(hidden, ((TranslationFragment) activity.fragmentManager.findFragmentByTag("translation"))
                .adView.getVisibility());
    }

    @Test
    public void upgradeButtonAndSettingsRowLeaveTheAppUnpaid() {
        MainDGActivity activity = start();
        // With no user to complete it, the flow ends cancelled and the app stays unpaid.
        activity.upgradeButton.performClick();
        assertEquals(1, cancelledFlows());
        assertPaid(activity, false);

        ((ViewGroup) activity.findViewById(R.id.bottom_navigation)).getChildAt(3).performClick();
        // The settings row starts the same flow, which raises the count from 1 to 2.
        activity.settingsFragment.upgradeLayout.performClick();
        assertEquals(2, cancelledFlows());
        assertFalse(AppDGController.inAppPurchased);

        // With no product details loaded, the button cannot start a flow and shows a toast
        // instead.
        activity.skuDetailsList.clear();
        activity.upgradeButton.performClick();
        assertEquals("Purchase not available yet, please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownedPurchaseRemovesAdsUntilConsumed() throws Exception {
        MainDGActivity activity = start();
        // Added after setup, so only the pause and resume below make the activity query again and
        // find it.
        Purchase purchase = own(1);
        controller.pause().resume();

        assertPaid(activity, true);
        assertEquals(View.GONE, activity.exitAdView.getVisibility());
        assertEquals(View.GONE, activity.sponsoredTextView.getVisibility());
        assertEquals(View.GONE, activity.exitDialog.findViewById(R.id.clCrossLinks).getVisibility());
        // The app acknowledges the owned purchase, which flips the field that was seeded as false.
        assertTrue(purchase.c.getBoolean("acknowledged"));

        // Consuming empties the list, so the query on the next resume finds nothing and every paid
        // indicator reverts.
        activity.consumeDGPurchase(null);
        assertTrue(BillingClientImpl.purchases.isEmpty());
        controller.pause().resume();
        assertPaid(activity, false);
    }

    @Test
    public void pendingPurchaseStaysUnpaid() throws Exception {
        // Seeded before start, so the first query during setup already finds the pending purchase.
        Purchase purchase = own(4);
        assertPaid(start(), false);
        // A pending purchase is neither granted nor acknowledged.
        assertFalse(purchase.c.getBoolean("acknowledged"));
    }

    @Test
    public void purchaseDialogStartsTheFlow() {
        // commit writes synchronously, so the flag is already in place when onCreate reads it.
        prefs().edit().putBoolean("shouldShowPurchaseDialog", true).commit();
        start();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs posted work so the dismissal and the flow started by the button finish before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, cancelledFlows());
    }
}
