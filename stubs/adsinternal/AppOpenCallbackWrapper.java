// Stand-in for the ad SDK's wrapper around an app-open load callback.
package adsinternal;

import appopen.AppOpenAd;

public class AppOpenCallbackWrapper {
    public final AppOpenAd.LoadCallback callback;

    public AppOpenCallbackWrapper(AppOpenAd.LoadCallback callback) {
        this.callback = callback;
    }
}
