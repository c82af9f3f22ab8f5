// Stand-in for the ad SDK's client API handle.
package adsinternal;

public class ClientApi {
}
