// Stand-in for the Play Billing client: the calls the app makes on its billing client.
package com.android.billingclient.api;

import android.app.Activity;

import java.util.List;

public abstract class BillingClient {
    /** The purchases the user owns ("a"). */
    public static class PurchasesResult {
        public final List<Purchase> a;

        public PurchasesResult(List<Purchase> purchases) {
            a = purchases;
        }
    }

    public abstract void startConnection(x1.c_2 listener);

    public abstract PurchasesResult queryPurchases(String skuType);

    public abstract void acknowledgePurchase(x1.a_2 params, x1.b_2 listener);

    public abstract void launchBillingFlow(Activity activity, SkuDetails skuDetails);
}
