// Stand-in for the ad SDK's registry of shared services.
package adsinternal;

public class AdsRegistry {
    public static final AdsRegistry instance = new AdsRegistry();

    public final ClientApi clientApi = new ClientApi();
    public final AdsFlags flags = new AdsFlags();
}
