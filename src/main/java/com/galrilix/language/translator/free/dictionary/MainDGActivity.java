/*
 * Hosts the translator's four screens behind a bottom navigation bar and keeps the ad-free state
 * in step with Google Play Billing. onCreate wires everything once: it schedules a one-shot in-app
 * review prompt, connects the billing client and queries the remove_ads product, adds the
 * translation screen, starts a repeating upgrade-button animation and builds the exit dialog used
 * on back press. The purchase update listener, onResume and handlePurchase all write the shared
 * AppDGController.inAppPurchased flag and the is_in_app_purchased preference. They then call
 * refreshViews, which hides or shows ads here and in whichever screens are attached. Both timers
 * are cancelled in onDestroy.
 */
package com.galrilix.language.translator.free.dictionary;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;

import app.AppDGController;
import app.screens.DictionaryFragment;
import app.screens.FavoritesFragment;
import app.screens.SettingsFragment;
import app.screens.TranslationFragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.common.ComponentEnabler;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.internal.RequestReviewFlowTask;
import com.google.android.play.core.review.internal.ReviewService;

import dialogs.PurchaseDialog;

import compat.CompletionSource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;

import ui.AdVisibilityListener;
import ui.AnimationStarter;
import ui.BaseActivity;
import ui.DismissClickListener;
import ui.ExitClickListener;
import ui.MarketClickListener;
import ui.RateAppListener;
import ui.ResultActionListener;
import ui.TaskRunner;
import ui.ShareAppListener;
import ui.StoreLinkListener;

import x1.g_2;
import x1.i_2;
import x1.o_2;
import x1.q_2;
import x1.v_2;
import x1.w_2;
import x1.y_2;
import x1.z_2;

public class MainDGActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    public DictionaryFragment dictionaryFragment;
    public FavoritesFragment favoritesFragment;
    public Dialog exitDialog;
    public AdView exitAdView;
    public TextView sponsoredTextView;
    public BillingClient billingClient;
    public Animation upgradeAnimation;
    public TextView titleView;
    public static final int DEFAULT_VALUE = 0;
    public SettingsFragment settingsFragment;

    public TranslationFragment translationFragment;
    /**
     * Runs the review-prompt check once, 30 seconds after onCreate; cancelled in onDestroy so it
     * cannot fire after the activity is gone.
     */
    public Timer ratingTimer = new Timer();
    public int counter = 0;
    /**
     * Drives the periodic upgrade-button animation; it cancels itself once the app is ad-free and
     * is also cancelled in onDestroy.
     */
    public Timer upgradeTimer = new Timer();
    public ImageView upgradeButton;
    /**
     * Starts empty and is replaced by the product details from the remove_ads query only when that
     * query returns a zero result code; on failure the previous list is kept.
     */
    public List<SkuDetails> skuDetailsList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dg_main);

        Calendar calendar = Calendar.getInstance();

        upgradeButton = findViewById(R.id.ivUpgrade);
        upgradeButton.setOnClickListener(new ResultActionListener(this));

        translationFragment = new TranslationFragment();
        dictionaryFragment = new DictionaryFragment();
        favoritesFragment = new FavoritesFragment();
        settingsFragment = new SettingsFragment();
        // Runs on the timer's background thread, not the UI thread. The prompt needs at least
        // three launches, counted by SplashDGActivity, and at least two days since the last
        // prompt.
        ratingTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (helper.getInt(context, "ratingDialogFirstTimeCounter") >= 3) {
                    // Cutoff is now minus 2 × 24 × 60 × 60 × 1000 = 172,800,000 ms, so the prompt
                    // passes only if it was last shown at or before that moment.
                    long lastRatingAPIDialogViewedTime = System.currentTimeMillis() - (24 * 60 * 60 * 1000) * 2;
                    helper.preferences = context.getSharedPreferences("DGALanguageTranslatorPref", Context.MODE_PRIVATE);
                    long lastRatingAPIDialogViewTime = helper.preferences.getLong("lastRatingAPIDialogViewTime", 0L);
                    // The stored time defaults to 0, so the first eligible run always passes. The
                    // new time is saved before the request, so a failed request still waits two
                    // days before the next try.
                    if (lastRatingAPIDialogViewedTime >= lastRatingAPIDialogViewTime) {
                        long currentTimeMillis = System.currentTimeMillis();
                        helper.preferences = context.getSharedPreferences("DGALanguageTranslatorPref", Context.MODE_PRIVATE);
                        helper.editor = helper.preferences.edit();
                        helper.editor.putLong("lastRatingAPIDialogViewTime", currentTimeMillis);
                        helper.editor.commit();

                        // Request the in-app review flow from the Play Store
                        MainDGActivity activity = MainDGActivity.this;
                        // Enables the PlayCoreDialogWrapperActivity component of this package
                        // before the review request is made.
                        ComponentEnabler.setComponentEnabledSetting(activity.getPackageManager(),
                                new ComponentName(activity.getPackageName(),
                                        "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
                        Context applicationContext = activity.getApplicationContext();
                        // Falls back to the activity itself when no application context is
                        // available.
                        Context reviewContext = applicationContext == null ? activity : applicationContext;
                        review.ReviewClient reviewManager = new review.ReviewClient(new ReviewService(reviewContext));
                        ReviewService reviewService = reviewManager.service;
                        ReviewService.logger.log(Log.INFO, "requestInAppReview (%s)", new Object[]{reviewService.packageName});
                        tasks.Task requestTask;
                        // With no store service, the task is failed at once with a
                        // ReviewException. The listener below is still attached, so TaskRunner
                        // sees that failure.
                        if (reviewService.storeService == null) {
                            ReviewService.logger.log(Log.ERROR, "Play Store app is either not installed or not the official version",
                                    new Object[0]);
                            requestTask = new tasks.Task<>();
                            requestTask.setException(new ReviewException());
                        } else {
                            CompletionSource completionSource = new CompletionSource(10);
                            // Sends the review-flow request to the store service; the task
                            // returned by completionSource completes when the service answers.
                            reviewService.storeService.send(new RequestReviewFlowTask(reviewService, completionSource, completionSource));
                            requestTask = completionSource.task;
                        }
                        TaskRunner reviewRequestListener = new TaskRunner(activity, reviewManager);
                        Executor mainExecutor = tasks.TaskExecutors.DEFAULT;
                        requestTask.listeners.add(new tasks.CompletionListenerEntry<>(mainExecutor, reviewRequestListener));
                        // Listeners are notified right after being added, so a task that is
                        // already complete, as in the no-store branch, still reaches TaskRunner.
                        requestTask.notifyListeners();
                    }
                }
            }
        }, 30000);

        titleView = findViewById(R.id.titleTextView);

        BottomNavigationView bottomNavigationView =
                findViewById(R.id.bottom_navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(this);

        skuDetailsList = new ArrayList<>();

        // Acts only on a zero result code and a non-null list. Only the first SKU of each purchase
        // is checked, and every remove_ads purchase goes through handlePurchase.
        i_2 purchaseUpdateListener = (billingResult, skuDetailsList) -> {
            if (billingResult.a == 0) {
                if (skuDetailsList != null) {
                    for (Purchase skuDetails : skuDetailsList) {
                        skuDetails.getSkus();
                        if (skuDetails.getSkus().get(0) != null) {
                            if (skuDetails.getSkus().get(0).equals("remove_ads")) {
                                handlePurchase(skuDetails);
                            }
                        }
                    }
                }
            }
        };

        billingClient = new BillingClientImpl(null, true, this, purchaseUpdateListener);

        // The first callback runs when setup finishes; the second callback does nothing.
        billingClient.startConnection(new x1.c_2() {
            @Override
            public void a(x1.e_2 billingResult) {
                if (billingResult.a == 0) {
                    // The BillingClient is ready; query the SKU details.
                    ArrayList<String> productIds = new ArrayList<>();
                    productIds.add("remove_ads");

                    List<String> skuList = new ArrayList<>(productIds);

                    x1.j_2 skuDetailsResponseListener = (billingResult1, skuDetailsList) -> {
                        // Handle the result of the query here.
                        if (billingResult1.a == 0) {
                            // Stores the details for later use by this activity.
                            MainDGActivity.this.skuDetailsList = skuDetailsList;
                        }
                    };

                    // Errors are reported to the listener directly; a scheduled query reports later
                    BillingClientImpl clientImpl = (BillingClientImpl) billingClient;
                    x1.e_2 queryResult;
                    // If the client is not ready, that result is reported to the listener
                    // immediately, through the call after the if chain.
                    if (!clientImpl.isReady()) {
                        queryResult = o_2.l;
                    } else if (TextUtils.isEmpty("inapp")) {
                        z4.a_2.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
                        queryResult = o_2.f;
                    } else {
                        ArrayList<q_2> skuParams = new ArrayList<>();
                        for (String sku : skuList) {
                            if (TextUtils.isEmpty(sku)) {
                                // An empty product id aborts the whole query with an exception;
                                // the list built above holds only remove_ads.
                                throw new IllegalArgumentException("SKU must be set.");
                            }
                            skuParams.add(new q_2(sku));
                        }
                        // A non-null return means the query was scheduled with a 30000 ms timeout,
                        // and the listener is called later. Returning here avoids a second report.
                        // Otherwise the result from g() is reported below.
                        if (clientImpl.h(new w_2(clientImpl, "inapp", skuParams, skuDetailsResponseListener), 30000L,
                                new z_2(skuDetailsResponseListener), clientImpl.e()) != null) {
                            return;
                        }
                        queryResult = clientImpl.g();
                    }
                    skuDetailsResponseListener.a(queryResult, null);
                }
            }

            @Override
            public void b() {
            }
        });

        boolean shouldShowPurchaseDialog = helper.getBoolean(context, "shouldShowPurchaseDialog");
        // The purchase dialog appears only when the app is not ad-free and the
        // shouldShowPurchaseDialog preference is set. The flag holds whatever was known when
        // onCreate runs.
        if (!AppDGController.inAppPurchased && shouldShowPurchaseDialog) {
            PurchaseDialog.show(this);
        }

        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        // Op 1 adds the translation screen to frameLayout under the tag "translation", the tag
        // refreshViews looks up.
        transaction.doAddOp(R.id.frameLayout, translationFragment, "translation", 1);
        transaction.commit();

        upgradeAnimation = AnimationUtils.loadAnimation(this, R.anim.upgrade_button_animation);

        // First run after 2000 ms, then every 10000 ms.
        upgradeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!AppDGController.inAppPurchased) {
                    AnimationStarter runnable = new AnimationStarter(MainDGActivity.this);
                    // The animation touches views, so it is posted to the UI thread from the timer
                    // thread.
                    runOnUiThread(runnable);
                } else {
                    if (upgradeTimer != null) {
                        upgradeTimer.cancel();
                    }
                }
            }
        }, 2000, 10000);

        exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = View.inflate(this, R.layout.exit_dg_dialog, null);
        TextView tvExit = v.findViewById(R.id.tvExit);
        TextView tvRate = v.findViewById(R.id.tvRate);
        TextView tvCancel = v.findViewById(R.id.tvCancel);
        ImageView ivLogoAltimeter = v.findViewById(R.id.ivLogoAltimeter);
        ImageView ivLogoLocationCamera = v.findViewById(R.id.ivLogoLocationCamera);
        ImageView ivLogoCompass = v.findViewById(R.id.ivLogoCompass);
        sponsoredTextView = v.findViewById(R.id.tvQCSponsored);
        exitAdView = v.findViewById(R.id.avQCExitDialog);

        ivLogoAltimeter.setOnClickListener(new RateAppListener(this));
        ivLogoLocationCamera.setOnClickListener(new ShareAppListener(this));
        ivLogoCompass.setOnClickListener(new StoreLinkListener(this));

        // The exit-dialog ad is requested only for users who are not ad-free. Otherwise the ad,
        // the cross-link block and the sponsored label are hidden from the start.
        if (!AppDGController.inAppPurchased) {
            adsdk.AdRequest adRequest = new adsdk.AdRequest.Builder().build();
            exitAdView.loadAd(adRequest);
            exitAdView.setAdListener(new AdVisibilityListener(this));
        } else {
            exitAdView.setVisibility(View.GONE);
            v.findViewById(R.id.clCrossLinks).setVisibility(View.GONE);
            sponsoredTextView.setVisibility(View.GONE);
        }

        tvExit.setOnClickListener(new ExitClickListener(this));
        tvCancel.setOnClickListener(new DismissClickListener(this));
        tvRate.setOnClickListener(new MarketClickListener(this));

        exitDialog.setContentView(v);
        exitDialog.getWindow().setBackgroundDrawable
                (new ColorDrawable(Color.GRAY));

        // Applies the current purchase state once every view, including the exit dialog, exists.
        refreshViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (billingClient != null) {
            // Re-checks purchases on every resume, so a purchase made or lost while away is picked
            // up.
            List<Purchase> purchaseList = billingClient.queryPurchases("inapp").a;
            if (purchaseList != null) {
                int counter = 0;
                for (Purchase skuDetails : purchaseList) {
                    skuDetails.getSkus();
                    if (skuDetails.getSkus().get(0) != null) {
                        if (skuDetails.getSkus().get(0).equals("remove_ads")) {
                            handlePurchase(skuDetails);
                            counter++;
                        }
                    }
                }

                // With no remove_ads purchase at all, the ad-free state is cleared. A pending
                // purchase counts here, but handlePurchase has already cleared the flag for it.
                if (counter == 0) {
                    helper.putBoolean(context, "is_in_app_purchased", false);
                    AppDGController.inAppPurchased = false;
                }
                // Runs only when the purchase list is non-null; a null list leaves the state
                // untouched.
                refreshViews();
            }
        }
    }

    public void handlePurchase(Purchase purchase) {
        // A purchaseState of 4 means the purchase is still pending
        if ((purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
            helper.putBoolean(context, "is_in_app_purchased", true);
            AppDGController.inAppPurchased = true;
            refreshViews();
            // A missing acknowledged field defaults to true, so acknowledgement is sent only when
            // the purchase explicitly says false.
            if (!purchase.c.optBoolean("acknowledged", true)) {
                String purchaseToken = purchase.getPurchaseToken();
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                x1.a_2 acknowledgePurchaseParams = new x1.a_2();
                acknowledgePurchaseParams.a = purchaseToken;
                x1.b_2 acknowledgePurchaseResponseListener = new x1.b_2() {
                    @Override
                    public void b(x1.e_2 billingResult) {
                        // Views are refreshed whatever the acknowledgement result is.
                        refreshViews();
                    }
                };
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            }
        } else {
            // No refreshViews call here; onResume refreshes after its loop, while the
            // update-listener path leaves the views as they were.
            helper.putBoolean(context, "is_in_app_purchased", false);
            AppDGController.inAppPurchased = false;
        }
    }

    /**
     * Consumes every remove_ads purchase found. It does not touch the ad-free flag; onResume
     * clears it once its query finds no remove_ads purchase.
     */
    public void consumeDGPurchase(View view) {
        if (billingClient != null) {
            List<Purchase> purchaseList = billingClient.queryPurchases("inapp").a;
            if (purchaseList != null) {
                for (Purchase skuDetails : purchaseList) {
                    if (skuDetails.getSkus().get(0) != null) {
                        if (skuDetails.getSkus().get(0).equals("remove_ads")) {

                            String purchaseToken = skuDetails.getPurchaseToken();
                            if (purchaseToken == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }

                            x1.f_2 consumeParams = new x1.f_2();
                            consumeParams.a = purchaseToken;

                            // The consume result is ignored.
                            g_2 listener = (billingResult, token) -> {
                            };

// Consume the purchase.
                            BillingClientImpl clientImpl = (BillingClientImpl) billingClient;
                            if (clientImpl.isReady()) {
                                // When the consume is scheduled, continue skips refreshViews for
                                // that purchase. When the client is not ready, no consume is
                                // attempted and the views are refreshed directly.
                                if (clientImpl.h(new v_2(clientImpl, consumeParams, listener), 30000L,
                                        new y_2(listener, consumeParams), clientImpl.e()) != null) {
                                    continue;
                                }
                                clientImpl.g();
                            }

                            refreshViews();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public boolean onNavigationItemSelected(android.view.MenuItem item) {
        int id = item.getItemId();
        // Any item id not matched below falls back to the translation screen.
        Fragment fragment = translationFragment;
        String tag = "translation";
        if (id == R.id.navigation_dictionary) {
            fragment = dictionaryFragment;
            tag = "dictionary";
        } else if (id == R.id.navigation_favorites) {
            fragment = favoritesFragment;
            tag = "favorites";
        } else if (id == R.id.navigation_settings) {
            fragment = settingsFragment;
            tag = "settings";
        }
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        // Op 2 replaces whatever is in frameLayout, so the previous screen is removed and the
        // chosen one is attached under its tag.
        transaction.doAddOp(R.id.frameLayout, fragment, tag, 2);
        transaction.commit();
        titleView.setText(item.getTitle());
        // Returning true marks the item as selected in the bottom bar.
        return true;
    }

    /**
     * Hides the activity's ad-related views when ad-free, then asks each attached screen, found by
     * tag, to update its own ads.
     */
    public void refreshViews() {
        if (AppDGController.inAppPurchased) {
            if (exitAdView != null) {
                exitAdView.setVisibility(View.GONE);
            }
            if (upgradeButton != null) {
                upgradeButton.setVisibility(View.GONE);
            }
            if (sponsoredTextView != null) {
                sponsoredTextView.setVisibility(View.GONE);
            }
            if (exitDialog != null) {
                exitDialog.findViewById(R.id.clCrossLinks).setVisibility(View.GONE);
            }
        } else {
            // When not ad-free, only the upgrade button is shown again; ad views hidden earlier
            // stay hidden.
            if (upgradeButton != null) {
                upgradeButton.setVisibility(View.VISIBLE);
            }
        }
        Fragment translationFragment = fragmentManager.findFragmentByTag("translation");
        // instanceof is false for a null lookup, so screens that are not attached are skipped.
        if (translationFragment instanceof TranslationFragment) {
            ((TranslationFragment) translationFragment).updateAdVisibility();
        }
        Fragment dictionaryFragment = fragmentManager.findFragmentByTag("dictionary");
        if (dictionaryFragment instanceof DictionaryFragment) {
            ((DictionaryFragment) dictionaryFragment).updateAdVisibility();
        }
        Fragment favoritesFragment = fragmentManager.findFragmentByTag("favorites");
        if (favoritesFragment instanceof FavoritesFragment) {
            ((FavoritesFragment) favoritesFragment).updateAdVisibility();
        }
        Fragment settingsFragment = fragmentManager.findFragmentByTag("settings");
        if (settingsFragment instanceof SettingsFragment) {
            ((SettingsFragment) settingsFragment).updateVisibility();
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens the exit dialog instead of closing the activity; pressing back while the
        // dialog is showing does nothing here.
        if (exitDialog != null && !exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timers so their tasks do not run against a destroyed activity.
        if (ratingTimer != null) {
            ratingTimer.cancel();
        }
        if (upgradeTimer != null) {
            upgradeTimer.cancel();
        }
    }
}
