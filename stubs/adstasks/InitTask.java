// Stand-in for the ad SDK's post-initialization task: hands the status to every waiting listener.
package adstasks;

import android.content.Context;

import com.google.android.gms.internal.ads.InitializationManager;

import java.util.ArrayList;

import adsinit.InitializationListener;

public class InitTask implements Runnable {
    private final InitializationManager manager;

    public InitTask(InitializationManager manager, Context context) {
        this.manager = manager;
    }

    @Override
    public void run() {
        ArrayList<InitializationListener> waiting;
        synchronized (manager.lock) {
            waiting = new ArrayList<>(manager.listeners);
            manager.listeners.clear();
        }
        for (InitializationListener listener : waiting) {
            new InitCompleteTask(manager, listener).run();
        }
    }
}
