// Stand-in for the ad SDK's interstitial ad: loads with a network, a shown ad closes at once.
package adsdk;

import android.content.Context;

import adsinternal.MainThread;

public class InterstitialAdManager {
    private final Context context;
    private String adUnitId;
    private AdListener listener = new AdListener();
    private boolean loaded;

    public InterstitialAdManager(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null) {
            throw new IllegalStateException("Ad unit ID not set");
        }
        MainThread.handler.post(() -> {
            loaded = MainThread.online(context);
            if (!loaded) {
                listener.onAdFailed(AdRequest.ERROR_CODE_NETWORK_ERROR);
            }
        });
    }

    /** Whether an ad is loaded and can be shown. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad: it reports opened, then closed. */
    public void show() {
        loaded = false;
        MainThread.handler.post(() -> {
            listener.onAdShown();
            listener.onAdClosed();
        });
    }
}
