// Stand-in for the ad SDK's app-open ad manager: loads an ad when there is a network.
package adsinternal;

import android.content.Context;
import android.os.RemoteException;

import adsdk.LoadAdError;

public class AdManager {
    private final Context context;
    private AppOpenCallbackWrapper listener;

    public AdManager(Context context) {
        this.context = context;
    }

    public void setAppOpenParams(AppOpenParams params) {
    }

    public void setAppOpenListener(AppOpenCallbackWrapper listener) {
        this.listener = listener;
    }

    public void loadAd(InternalAdRequest request) throws RemoteException {
        MainThread.handler.post(() -> {
            if (MainThread.online(context)) {
                listener.callback.onAdLoaded(new AppOpenAdImpl());
            } else {
                listener.callback.onAdFailedToLoad(new LoadAdError());
            }
        });
    }
}
