// Stand-in for the Audience Network interstitial: loads when there is a network (no traffic).
package com.facebook.ads;

import android.content.Context;

import adsinternal.MainThread;

public class InterstitialAd implements Ad {
    private final Context context;
    private boolean loaded;
    private boolean destroyed;

    /**
     * The placementId argument is ignored in this stub.
     */
    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    public void loadAd(LoadConfig config) {
        MainThread.handler.post(() -> {
            if (destroyed) {
                return;
            }
            // Only connectivity decides the load here, whereas Audience Network fetches an ad from
            // its servers.
            loaded = MainThread.online(context);
            if (loaded) {
                config.listener.onAdLoaded(this);
            } else {
                config.listener.onError(this, new AdError("Network Error"));
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    /** Load settings; build() hands the same object to loadAd. */
    public static class LoadConfig {
        private InterstitialAdListener listener;

        public LoadConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }
}
