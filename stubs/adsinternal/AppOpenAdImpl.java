// Stand-in for the ad SDK's loaded app-open ad: shown, it reports showed, then dismissed.
package adsinternal;

import android.app.Activity;
import android.os.RemoteException;

import appopen.AppOpenAd;
import dynamic.ObjectWrapper;

public class AppOpenAdImpl extends AppOpenAd {
    public final Delegate delegate = new Delegate();

    public static class Delegate {
        public void show(ObjectWrapper<Activity> activity, FullScreenCallbackWrapper wrapper) throws RemoteException {
            MainThread.handler.post(() -> {
                wrapper.callback.onAdShowedFullScreenContent();
                wrapper.callback.onAdDismissedFullScreenContent();
            });
        }
    }
}
