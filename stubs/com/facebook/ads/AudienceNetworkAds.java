// Stand-in for the Audience Network start-up: the stand-in needs no set-up.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * This does nothing in this stub, whereas Audience Network initializes its SDK here.
     */
    public static void initialize(Context context) {
    }
}
