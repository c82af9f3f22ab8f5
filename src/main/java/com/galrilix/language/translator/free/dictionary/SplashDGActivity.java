/*
 * Shows the launch screen: it counts launches, checks with Google Play Billing whether remove_ads
 * is owned and shows a banner ad unless the app is already ad-free. It then waits for a preloaded
 * interstitial before opening MainDGActivity. The launch count feeds the review-prompt check in
 * MainDGActivity. The wait is a polling chain on handler, started by onResume and cleared by
 * onPause. proceedToMain either shows the interstitial, whose onAdClosed opens the main screen, or
 * opens it directly and finishes this activity.
 */
package com.galrilix.language.translator.free.dictionary;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import app.AppDGController;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;

import java.util.List;

import ui.BaseActivity;

import x1.i_2;

public class SplashDGActivity extends BaseActivity {
    /**
     * Counts proceedToMain calls for this instance and is never reset, so attempts made before a
     * pause count toward the limit after the next resume.
     */
    public int launchAttempts;
    public BillingClient billingClient;
    // Posts the launch attempts; cleared on pause so a later resume starts just one chain.
    private final Handler handler = new Handler();
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_splash_dgactivity);

        int ratingDialogFirstTime = helper.getInt(context, "ratingDialogFirstTimeCounter");
        helper.preferences = context.getSharedPreferences("DGALanguageTranslatorPref", Context.MODE_PRIVATE);
        helper.editor = helper.preferences.edit();
        // Adds one per splash creation; a first run goes from 0 to 1, so the review prompt in
        // MainDGActivity becomes possible from the third launch.
        helper.editor.putInt("ratingDialogFirstTimeCounter", ratingDialogFirstTime + 1);
        helper.editor.commit();

        // Purchase updates are ignored here; ownership is read in the connection callback instead.
        i_2 purchaseUpdateListener = (billingResult, skuDetailsList) -> {
        };

        billingClient = new BillingClientImpl(null, true, this, purchaseUpdateListener);

        billingClient.startConnection(new x1.c_2() {
            @Override
            public void a(x1.e_2 billingResult) {
                if (billingResult.a == 0) {
                    List<Purchase> purchaseList = billingClient.queryPurchases("inapp").a;
                    if (purchaseList != null) {
                        boolean purchaseFound = false;
                        for (Purchase skuDetails : purchaseList) {
                            skuDetails.getSkus();
                            if (skuDetails.getSkus().get(0) != null) {
                                if (skuDetails.getSkus().get(0).equals("remove_ads")) {
                                    // A purchaseState of 4 means the purchase is still pending
                                    if ((skuDetails.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
                                        helper.putBoolean(context, "is_in_app_purchased", true);
                                        AppDGController.inAppPurchased = true;
                                        if (!skuDetails.c.optBoolean("acknowledged", true)) {
                                            String purchaseToken = skuDetails.getPurchaseToken();
                                            if (purchaseToken == null) {
                                                throw new IllegalArgumentException("Purchase token must be set");
                                            }
                                            x1.a_2 acknowledgePurchaseParams = new x1.a_2();
                                            acknowledgePurchaseParams.a = purchaseToken;
                                            x1.b_2 acknowledgePurchaseResponseListener = new x1.b_2() {
                                                @Override
                                                public void b(x1.e_2 acknowledgeResult) {
                                                }
                                            };
                                            billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                                                    acknowledgePurchaseResponseListener);
                                        }
                                    } else {
                                        helper.putBoolean(context, "is_in_app_purchased", false);
                                        AppDGController.inAppPurchased = false;
                                    }
                                    // A pending purchase also counts as found, so the check below
                                    // does not clear the flag a second time.
                                    purchaseFound = true;
                                }
                            }
                        }

                        // The flag is cleared only when the list is non-null and holds no
                        // remove_ads purchase.
                        if (!purchaseFound) {
                            helper.putBoolean(context, "is_in_app_purchased", false);
                            AppDGController.inAppPurchased = false;
                        }
                    }
                }
            }

            @Override
            public void b() {
            }
        });

        ImageView imageView = findViewById(R.id.ivLogo);

        Glide.with(context).load(R.drawable.icon).into(imageView);

        AdView adView = findViewById(R.id.adView);

        // The flag is read now, and the billing connection can report later, so a purchase it
        // confirms does not hide this banner.
        if (!AppDGController.inAppPurchased) {
            adsdk.AdRequest adRequest = new adsdk.AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.GONE);
            findViewById(R.id.tvLoadingAd).setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first launch attempt comes 1000 ms after each resume.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                proceedToMain();
            }
        }, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes both the initial post and any pending retry, so no attempt runs while paused.
        handler.removeCallbacksAndMessages(null);
    }

    public final void proceedToMain() {
        ++launchAttempts;
        // Attempts 1 through 10 retry every 500 ms while no interstitial is loaded. The 11th gives
        // up, so the longest wait is about 1000 + 10 × 500 = 6000 ms.
        if (launchAttempts < 11 && !AppDGController.inAppPurchased
                && (AppDGController.adLoader == null || !AppDGController.adLoader.isLoaded())) {
            //Try to show the interstitial again in a bit
            Runnable myRunnable = new Runnable() {
                public void run() {
                    proceedToMain();
                }
            };
            handler.postDelayed(myRunnable, 500);
        } else {
            // When the interstitial is shown, opening the main screen waits for onAdClosed.
            if (!AppDGController.inAppPurchased && AppDGController.adLoader != null && AppDGController.adLoader.isLoaded()) {
                // Show interstitial ad first
                AppDGController.adLoader.show();
            } else {
                startActivity(new Intent(context, MainDGActivity.class));
                // Finishing removes the splash screen, so back from MainDGActivity does not return
                // to it.
                finish();
            }
        }
    }

    @Override
    public void onAdClosed() {
        // Opens the main screen once the interstitial is dismissed.
        startActivity(new Intent(context, MainDGActivity.class));
        finish();
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
