// Stand-in for the ad SDK's ad listener: every callback is a no-op until overridden.
package adsdk;

public class AdListener {
    public void onAdShown() {}

    public void onAdFailed(int errorCode) {}

    public void onAdClosed() {}
}
