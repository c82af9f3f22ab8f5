// Stand-in for the status the ad SDK reports when initialization is turned off for the session.
package adsstatus;

import com.google.android.gms.internal.ads.InitializationManager;

import adsinit.InitializationStatus;

public class FallbackInitStatus extends InitializationStatus {
    public FallbackInitStatus(InitializationManager manager) {
    }
}
