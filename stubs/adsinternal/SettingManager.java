// Stand-in for the ad SDK's settings service: nothing to start, so initialization finishes at once.
package adsinternal;

import com.google.android.gms.internal.ads.f_2;

import adsinit.InitializationStatus;
import dynamic.ObjectWrapper;

public class SettingManager {
    private f_2.a_2 initListener;

    public void setInitListener(f_2.a_2 initListener) {
        this.initListener = initListener;
    }

    public void setAdapterCreator(AdapterCreator adapterCreator) {
        // No mediation adapters in the stand-in.
    }

    public void initialize() {
        initListener.a(new InitializationStatus());
    }

    /** Runs the wrapped task on the main thread. */
    public void postTask(String name, ObjectWrapper<? extends Runnable> task) {
        MainThread.handler.post(task.value);
    }
}
