// Stand-in for the ad SDK's app-open ad.
package appopen;

import adsdk.LoadAdError;

public abstract class AppOpenAd {
    public interface LoadCallback {
        void onAdLoaded(AppOpenAd ad);

        void onAdFailedToLoad(LoadAdError error);
    }
}
