// Stand-in for the status the ad SDK reports when initialization is turned off for the session.
package adsstatus;

import com.google.android.gms.internal.ads.f_2;

import adsinit.InitializationStatus;

public class FallbackInitStatus extends InitializationStatus {
    public FallbackInitStatus(f_2 manager) {
    }
}
