// Stand-in for the ad SDK's app-open ad parameters (nothing in them changes the stand-in).
package adsinternal;

public class AppOpenParams {
    public AppOpenParams(int value) {
    }
}
