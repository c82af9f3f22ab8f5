// Stand-in for the ad SDK's request packer: the stand-in passes the request on as it is.
package adsinternal;

import android.content.Context;

public class AdRequestParcels {
    public static InternalAdRequest create(Context context, InternalAdRequest request) {
        return request;
    }
}
