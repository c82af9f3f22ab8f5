// Stand-in for the ad SDK's initialization manager (one per process).
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.ArrayList;

import adsinit.InitializationListener;
import adsinit.InitializationStatus;
import adsinternal.SettingManager;

public class InitializationManager {
    private static InitializationManager instance;

    /** Listeners waiting for initialization to finish. */
    public final ArrayList<InitializationListener> listeners = new ArrayList<>();
    public final Object lock = new Object();
    public SettingManager settingManager;
    /** Initialization running / finished. */
    public boolean initializing;
    public boolean initialized;
    public InitializationStatus initializationStatus;

    public static synchronized InitializationManager getInstance() {
        if (instance == null) {
            instance = new InitializationManager();
        }
        return instance;
    }

    public InitializationStatus getInitializationStatus() {
        synchronized (lock) {
            return initializationStatus;
        }
    }

    public String getVersionString() {
        return "1.0.0";
    }

    public void ensureSettingManager(Context context) {
        if (settingManager == null) {
            settingManager = new SettingManager();
        }
    }

    /** Told by the SettingManager when initialization has finished. */
    public class InitListener {
        public InitListener(Object unused) {}

        public void onInitializationComplete(InitializationStatus status) {
            synchronized (lock) {
                initializationStatus = status;
                initializing = false;
                initialized = true;
            }
        }
    }
}
