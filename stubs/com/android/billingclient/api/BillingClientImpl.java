// Stand-in for the Play Billing client: no store; the user owns only what a test puts in purchases.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import x1.e_2;
import x1.o_2;

public class BillingClientImpl extends BillingClient {
    /** The owned purchases; only tests add to this list. */
    public static final List<Purchase> purchases = new ArrayList<>();

    private final x1.i_2 purchasesListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public BillingClientImpl(Object unused, boolean enablePendingPurchases, Context context,
                             x1.i_2 purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    @Override
    public void startConnection(x1.c_2 listener) {
        // Connects at once and reports OK before returning; the Play Billing client binds to the
        // store service and answers later.
        ready = true;
        listener.a(o_2.OK);
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    public PurchasesResult queryPurchases(String skuType) {
        return new PurchasesResult(new ArrayList<>(purchases));
    }

    @Override
    public void acknowledgePurchase(x1.a_2 params, x1.b_2 listener) {
        Purchase purchase = find(params.a);
        if (purchase == null) {
            listener.b(o_2.ITEM_NOT_OWNED);
            return;
        }
        try {
            // Acknowledging only edits the purchase's JSON and answers before returning; Play
            // Billing acknowledges with the store asynchronously.
            purchase.c.put("acknowledged", true);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.b(o_2.OK);
    }

    /** The store would show its purchase screen; here the user always backs out. */
    @Override
    public void launchBillingFlow(Activity activity, SkuDetails skuDetails) {
        z4.a_2.f("BillingClient", "Billing flow for " + skuDetails.getSku() + ": user cancelled");
        purchasesListener.a(o_2.USER_CANCELED, null);
    }

    /** Removes the purchase with this token; the answer for a consume request. */
    public e_2 consume(String purchaseToken) {
        Purchase purchase = find(purchaseToken);
        return purchase != null && purchases.remove(purchase) ? o_2.OK : o_2.ITEM_NOT_OWNED;
    }

    private static Purchase find(String purchaseToken) {
        for (Purchase purchase : purchases) {
            if (purchaseToken.equals(purchase.getPurchaseToken())) {
                return purchase;
            }
        }
        return null;
    }

    /** Runs a request at once; onTimeout runs on handler if it has not finished after timeoutMillis. */
    public Future<?> h(Callable<?> request, long timeoutMillis, Runnable onTimeout, Handler handler) {
        FutureTask<?> future = new FutureTask<>(request);
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, timeoutMillis);
        future.run();
        return future;
    }

    public Handler e() {
        return handler;
    }

    /** The result of the connection state. */
    public e_2 g() {
        return ready ? o_2.OK : o_2.l;
    }
}
