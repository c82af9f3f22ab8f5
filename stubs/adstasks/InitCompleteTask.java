// Stand-in for the ad SDK's task that completes one initialization listener.
package adstasks;

import com.google.android.gms.internal.ads.f_2;

import adsinit.InitializationListener;

public class InitCompleteTask implements Runnable {
    private final f_2 manager;
    private final InitializationListener listener;

    public InitCompleteTask(f_2 manager, InitializationListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitializationComplete(manager.a());
    }
}
