// Stand-in for the ad SDK's initialization manager (one per process).
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.ArrayList;

import adsinit.InitializationListener;
import adsinit.InitializationStatus;
import adsinternal.SettingManager;

public class f_2 {
    private static f_2 instance;

    /** Listeners waiting for initialization to finish. */
    public final ArrayList<InitializationListener> a = new ArrayList<>();
    public final Object b = new Object();
    public SettingManager c;
    /** Initialization running / finished. */
    public boolean d;
    public boolean e;
    public InitializationStatus h;

    public static synchronized f_2 e() {
        if (instance == null) {
            instance = new f_2();
        }
        return instance;
    }

    public InitializationStatus a() {
        synchronized (b) {
            return h;
        }
    }

    public String b() { // SDK version
        return "1.0.0";
    }

    public void d(Context context) {
        if (c == null) {
            c = new SettingManager();
        }
    }

    /** Told by the SettingManager when initialization has finished. */
    public class a_2 {
        public a_2(Object unused) {}

        public void a(InitializationStatus status) {
            synchronized (b) {
                h = status;
                d = false;
                e = true;
            }
        }
    }
}
