/*
 * Keeps the shared skipAppOpenAd flag set while an app-open ad is on screen. After dismissal it
 * drops that ad, clears the flag and asks the controller to load the next one.
 */
package adsupport;

import app.AppDGController;

/** Follows a shown app-open ad: it is not shown again while up, and the next one loads once it is dismissed. */
public class AppOpenContentCallback {
    private final AppDGController app;

    public AppOpenContentCallback(AppDGController app) {
        this.app = app;
    }

    public void onAdShowedFullScreenContent() {
        AppDGController.skipAppOpenAd = true;
    }

    public void onAdDismissedFullScreenContent() {
        app.openAd = null;
        AppDGController.skipAppOpenAd = false;
        app.loadAppOpenAd();
    }
}
