// Stand-in for the ad SDK's wrapper around a full-screen content callback.
package adsinternal;

import adsupport.AppOpenContentCallback;

public class FullScreenCallbackWrapper {
    public final AppOpenContentCallback callback;

    public FullScreenCallbackWrapper(AppOpenContentCallback callback) {
        this.callback = callback;
    }
}
