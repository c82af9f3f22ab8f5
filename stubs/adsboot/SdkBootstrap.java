// Stand-in for the ad SDK's loader bootstrap: the stand-in SDK is compiled in, so nothing is loaded.
package adsboot;

import android.content.Context;

public class SdkBootstrap {
    public static SdkBootstrap instance;

    public SdkBootstrap(int version) {
    }

    public void start(Context context, String unused) {
    }
}
