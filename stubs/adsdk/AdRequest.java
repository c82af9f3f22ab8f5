// Stand-in for the ad SDK's ad request.
package adsdk;

import adsinternal.InternalAdRequest;

public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2; // reported without a network

    public final InternalAdRequest internalRequest = new InternalAdRequest();

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
