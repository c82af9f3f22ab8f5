// Stand-in for the ad SDK's settings service: nothing to start, so initialization finishes at once.
package adsinternal;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.InitializationManager;

import adsinit.InitializationStatus;
import dynamic.ObjectWrapper;

public class SettingManager {
    private InitializationManager.InitListener initListener;

    public void setInitListener(InitializationManager.InitListener initListener) {
        this.initListener = initListener;
    }

    public void setAdapterCreator(AdapterCreator adapterCreator) {
        // No mediation adapters in the stand-in.
    }

    public void initialize() throws RemoteException {
        initListener.onInitializationComplete(new InitializationStatus());
    }

    /** Runs the wrapped task on the main thread. */
    public void postTask(String name, ObjectWrapper<? extends Runnable> task) {
        MainThread.handler.post(task.value);
    }
}
