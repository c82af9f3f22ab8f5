// Stand-in for the ad SDK's task that completes one initialization listener.
package adstasks;

import com.google.android.gms.internal.ads.InitializationManager;

import adsinit.InitializationListener;

public class InitCompleteTask implements Runnable {
    private final InitializationManager manager;
    private final InitializationListener listener;

    public InitCompleteTask(InitializationManager manager, InitializationListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitializationComplete(manager.getInitializationStatus());
    }
}
