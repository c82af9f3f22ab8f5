// Stand-in for the ad SDK's post-initialization task: hands the status to every waiting listener.
package adstasks;

import android.content.Context;

import com.google.android.gms.internal.ads.f_2;

import java.util.ArrayList;

import adsinit.InitializationListener;

public class InitTask implements Runnable {
    private final f_2 manager;

    public InitTask(f_2 manager, Context context) {
        this.manager = manager;
    }

    @Override
    public void run() {
        ArrayList<InitializationListener> waiting;
        synchronized (manager.b) {
            waiting = new ArrayList<>(manager.a);
            manager.a.clear();
        }
        for (InitializationListener listener : waiting) {
            new InitCompleteTask(manager, listener).run();
        }
    }
}
