/*
 * Sets up advertising when the app process starts and keeps the ads loaded while the app runs.
 * onCreate starts the ads SDK under the init manager's lock, then creates three ads: a Google
 * interstitial, an app-open ad and a Facebook Audience Network interstitial. The activity
 * lifecycle callbacks record currentActivity, and any resumed BaseActivity becomes the static
 * adCallback that hears about dismissed or closed interstitials. The process ON_START event shows
 * the cached app-open ad over currentActivity. A connectivity receiver reloads all three ads
 * whenever a network is reported.
 */
package app;

import android.app.Activity;
import android.app.Application;
import android.app.Application.ActivityLifecycleCallbacks;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.galrilix.language.translator.free.dictionary.R;
import com.galrilix.language.translator.free.dictionary.SplashDGActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import com.google.android.gms.internal.ads.InitializationManager;

import adsboot.SdkBootstrap;

import adsdk.AdListener;
import adsdk.AdRequest;
import adsdk.InterstitialAdManager;
import adsdk.LoadAdError;

import adsinit.InitializationListener;
import adsinit.InitializationStatus;

import adsinternal.AdManager;
import adsinternal.AdManagerCreator;
import adsinternal.AdRequestParcels;
import adsinternal.AdSizeParcel;
import adsinternal.AdapterCreator;
import adsinternal.AdsFlags;
import adsinternal.AdsRegistry;
import adsinternal.AppOpenAdImpl;
import adsinternal.AppOpenCallbackWrapper;
import adsinternal.AppOpenParams;
import adsinternal.ClientApi;
import adsinternal.Flag;
import adsinternal.FullScreenCallbackWrapper;
import adsinternal.InternalAdRequest;
import adsinternal.MainThread;

import adslog.AdsLog;

import adsstatus.FallbackInitStatus;

import adstasks.InitCompleteTask;
import adstasks.InitTask;

import adsupport.AppOpenContentCallback;
import common.SettingsStore;

import appopen.AppOpenAd;

import dynamic.ObjectWrapper;

import ui.BaseActivity;

public class AppDGController extends Application implements LifecycleObserver, ActivityLifecycleCallbacks {
    /**
     * Shared Google interstitial loader; it is created in onCreate before setUpAdManager runs,
     * because setUpAdManager calls it directly.
     */
    public static InterstitialAdManager adLoader;
    /**
     * Stays null until the load callback delivers an ad; while it is non-null, loadAppOpenAd
     * returns at once, so a cached ad is not fetched twice.
     */
    public AppOpenAd openAd = null;
    public AppOpenAd.LoadCallback loadCallback;
    public Activity currentActivity;

    /**
     * Read in onCreate for the "is_in_app_purchased" flag.
     */
    public static SettingsStore adsLock = new SettingsStore();
    /**
     * When true, onStart starts a load instead of showing the cached app-open ad.
     */
    public static boolean skipAppOpenAd = false;
    public String TAG = "AppStart";
    /**
     * Read once in onCreate; when true, onStart neither shows nor loads app-open ads.
     */
    public static boolean inAppPurchased = false;


    // facebook
    public static InterstitialAd interstitialAd;
    /**
     * The same listener is attached to every reload, so each fresh Facebook interstitial keeps the
     * reload-on-dismiss behaviour.
     */
    public static InterstitialAdListener interstitialListener;

    /**
     * Implemented by BaseActivity: onAdDismissed follows a Facebook interstitial dismissal, and
     * onAdsReset follows a Google interstitial close.
     */
    public interface AdCallback {
        void onAdDismissed();
        void onAdsReset();
    }

    /**
     * Holds the last resumed BaseActivity and is not cleared on pause or destroy, so callbacks go
     * to the most recent one.
     */
    public static AdCallback adCallback = null;
    /**
     * Set at the start of onCreate; the ad setup below reads strings and preferences through it.
     */
    public static Context appContext;

    /**
     * Starts an asynchronous app-open load. The callback stores the ad in openAd, and a failed
     * load leaves openAd null, so the next onStart or connectivity change tries again.
     */
    public void loadAppOpenAd() {
        if (openAd != null) {
            return;
        }

        this.loadCallback =
                new AppOpenAd.LoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        AppDGController.this.openAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };

        AdRequest request = new AdRequest.Builder().build();
        String adUnitId = getString(R.string.openAppID);
        AppOpenAd.LoadCallback callback = this.loadCallback;
        // A missing ad unit id throws here, before any ad manager is created.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
        InternalAdRequest internalRequest = request.internalRequest;
        AdapterCreator adapterCreator = new AdapterCreator();
        try {
            AdSizeParcel adSize = new AdSizeParcel("interstitial_mb", 0, 0, false, 0, 0, null, false, false, false,
                    false, true, false, false);
            ClientApi clientApi = AdsRegistry.instance.clientApi;
            // The ad manager is built through the registry's client API for this ad unit, using
            // the size parcel above.
            AdManager adManager = (AdManager) new AdManagerCreator(clientApi, this, adSize, adUnitId, adapterCreator, 1)
                    .create(this, false);
            adManager.setAppOpenParams(new AppOpenParams(1));
            adManager.setAppOpenListener(new AppOpenCallbackWrapper(callback));
            // The result comes back through AppOpenCallbackWrapper to loadCallback. A
            // RemoteException is only logged and leaves openAd null.
            adManager.loadAd(AdRequestParcels.create(this, internalRequest));
        } catch (RemoteException e) {
            AdsLog.error("#007 Could not call remote method.", e);
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before the ad setup below, which calls appContext.getString and reads
        // preferences through appContext.
        appContext = getApplicationContext();
        // Registered early so currentActivity and adCallback are tracked from the first activity
        // onward.
        registerActivityLifecycleCallbacks(this);

        // Initialize the Google Mobile Ads SDK.
        InitializationListener initializationStatusListener = new InitializationListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        };

        InitializationManager initManager = InitializationManager.getInstance();
        // Holding the lock gives three outcomes: if initialization is running, only the listener
        // is queued; if it is finished, only the status is read; otherwise initialization starts
        // here.
        synchronized (initManager.lock) {
            if (initManager.initializing) {
                // Initialization already running: just register the listener
                InitializationManager.getInstance().listeners.add(initializationStatusListener);
            } else if (initManager.initialized) {
                initManager.getInitializationStatus();
            } else {
                // Set before the work below, so another caller that takes the lock during startup
                // lands in the first branch instead of starting a second time.
                initManager.initializing = true;
                InitializationManager.getInstance().listeners.add(initializationStatusListener);
                try {
                    // The bootstrap singleton is created lazily and reused on later starts.
                    if (SdkBootstrap.instance == null) {
                        SdkBootstrap.instance = new SdkBootstrap(4);
                    }
                    SdkBootstrap.instance.start(this, null);
                    initManager.ensureSettingManager(this);
                    initManager.settingManager.setInitListener(initManager.new InitListener(null));
                    initManager.settingManager.setAdapterCreator(new AdapterCreator());
                    initManager.settingManager.initialize();
                    InitTask initTask = new InitTask(initManager, this);
                    // The init task is handed to the setting manager wrapped in an ObjectWrapper.
                    initManager.settingManager.postTask(null, new ObjectWrapper<>(initTask));
                    AdsFlags.init(this);
                    Flag<Boolean> initEnabled = AdsFlags.initEnabled;
                    // When the init flag is off and the version string does not end in "0", a
                    // fallback status is stored and the listener is completed on the main thread
                    // instead of waiting.
                    if (!AdsRegistry.instance.flags.get(initEnabled).booleanValue()
                            && !initManager.getVersionString().endsWith("0")) {
                        AdsLog.warning("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        initManager.initializationStatus = new FallbackInitStatus(initManager);
                        MainThread.handler.post(new InitCompleteTask(initManager, initializationStatusListener));
                    }
                } catch (RemoteException e) {
                    // Only a RemoteException is caught; initializing then stays true, so later
                    // callers just queue listeners.
                    AdsLog.severe("MobileAdsSettingManager initialization failed", e);
                }
            }
        }


        //google admob setup
        {
            adLoader = new InterstitialAdManager(this);
            // Set the ad unit before setUpAdManager issues the first load.
            adLoader.setAdUnitId(appContext.getString(R.string.interstitial));
            setUpAdManager();
            loadAppOpenAd();
            // Read after loadAppOpenAd, so an app-open load is still started for a purchased app;
            // only the showing in onStart is suppressed.
            inAppPurchased = adsLock.getBoolean(appContext, "is_in_app_purchased");
        }


        // facebook ads setup
        {
            AudienceNetworkAds.initialize(this);
            AdSettings.addTestDevice("00000000-0000-0000-0000-000000000000");

            // Create the interstitial ad and load it
            interstitialAd = new InterstitialAd(this, getString(R.string.facebook_interstitial));

            interstitialListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                    Log.e(TAG, "Interstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    Log.e(TAG, "Interstitial ad dismissed.");
                    // A dismissed interstitial cannot be shown again, so it is destroyed and a new
                    // one is created and loaded with the same listener before the activity is
                    // told.
                    interstitialAd.destroy();
                    interstitialAd = null;
                    interstitialAd = new InterstitialAd(AppDGController.this, getString(R.string.facebook_interstitial));
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());
                    Log.e(TAG, "Interstitial ad dismissed. 2");
                    if(adCallback!=null){
                        adCallback.onAdDismissed();
                    }
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                    Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                    Log.d(TAG, "Interstitial ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                    Log.d(TAG, "Interstitial ad impression logged!");
                }
            };
            
            // The first load; later loads come from the dismissal handler and the connectivity
            // receiver.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());
        }


        //connectivity manager
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        // connectivityReceiver is a field initializer, so it already exists when onCreate
        // registers it.
        registerReceiver(connectivityReceiver, intentFilter);


        // Observing the process lifecycle makes onStart below run when the app as a whole comes to
        // the foreground, not for each activity.
        androidx.lifecycle.ProcessLifecycleOwner.sInstance.mRegistry.addObserver(this);
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // The splash screen and purchased users never see an app-open ad.
        if (currentActivity instanceof SplashDGActivity || inAppPurchased) {
            return;
        }

        // With nothing cached, or when skipping is requested, a load is started for a later
        // foreground start instead of showing.
        if (skipAppOpenAd || openAd == null) {
            loadAppOpenAd();
            return;
        }

        AppOpenContentCallback fullScreenContentCallback =
                new AppOpenContentCallback(this);
        AppOpenAdImpl appOpenAd = (AppOpenAdImpl) openAd;
        try {
            // Shows the cached ad over the tracked activity; AppOpenContentCallback receives the
            // full-screen events. A RemoteException is only logged.
            appOpenAd.delegate.show(new ObjectWrapper<>(currentActivity),
                    new FullScreenCallbackWrapper(fullScreenContentCallback));
        } catch (RemoteException e) {
            AdsLog.error("#007 Could not call remote method.", e);
        }
    }

    /**
     * Called from onCreate and on every connectivity change, so each call issues a new load and
     * replaces the listener. On close, the listener reloads first and then calls onAdsReset, so a
     * fresh ad is already requested when the activity reacts.
     */
    public final void setUpAdManager() {
        adLoader.loadAd(new AdRequest.Builder().build());
        adLoader.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                adLoader.loadAd(new AdRequest.Builder().build());
                if(adCallback!=null){
                    adCallback.onAdsReset();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both started and resumed update the field, so it follows whichever activity came forward
        // last.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;

        // Only BaseActivity instances become adCallback; other activities leave the previous
        // callback in place.
        if(activity instanceof BaseActivity){
            adCallback = (BaseActivity) activity;

        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared for any destroyed activity, even one that is no longer the current one, until
        // the next start or resume sets it again.
        currentActivity = null;
    }



    // for checking network connection
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Status codes: 1 is Wi-Fi, 2 is mobile, and 0 is no network. Any other network type
            // also keeps 0; for example, an active Ethernet network is treated as not connected.
            int status = 0;
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (null != activeNetwork) {
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    status = 1;
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                    status = 2;
            } else {
                status = 0;
            }

            String statusString = null;
            if (status == 1) {
                statusString = "Wifi enabled";
            } else if (status == 2) {
                statusString = "Mobile data enabled";
            } else if (status == 0) {
                statusString = "Not connected to Internet";
            }

            // For Wi-Fi or mobile, all three ads are requested again; the app-open load still
            // returns early if an ad is already cached.
            if(!statusString.equals("Not connected to Internet")){
                AppDGController appDGController = AppDGController.this;
                appDGController.setUpAdManager();
                appDGController.loadAppOpenAd();
                AppDGController.interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());
            }
        }
    };
}
