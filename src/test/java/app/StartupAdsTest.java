/*
 * Checks how AppDGController loads and shows its start-up ads: the app-open ad in openAd, the
 * static adLoader and the static interstitialAd. Each test drives activity lifecycles and the main
 * looper by hand, then reads the ad fields the application holds. Connectivity is faked through
 * the shadow ConnectivityManager before the code that checks it runs.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import appopen.AppOpenAd;

import com.facebook.ads.InterstitialAd;
import com.galrilix.language.translator.free.dictionary.MainDGActivity;
import com.galrilix.language.translator.free.dictionary.SplashDGActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The start-up ads of AppDGController. */
@RunWith(RobolectricTestRunner.class)
public class StartupAdsTest {
    /**
     * The application Robolectric created for the test, cast so its ad fields can be read; the
     * cast only succeeds if the manifest names AppDGController as the application class.
     */
    private final AppDGController app = (AppDGController) RuntimeEnvironment.getApplication();

    /**
     * Runs the main-looper tasks due within the given time; idle(0) runs only what is due now.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Sets the active network to a connected Wi-Fi NetworkInfo, or to null for no network, which
     * is what the app's connectivity checks then see.
     */
    private void network(boolean up) {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(up ? wifi : null);
    }

    @Test
    public void appOpenAdShownOnReturnToForegroundButNotOverSplash() {
        idle(0);
        // An app-open ad exists once the looper has run, before any activity starts.
        AppOpenAd first = app.openAd;
        assertNotNull(first);
        ActivityController<SplashDGActivity> splash = Robolectric.buildActivity(SplashDGActivity.class).setup();
        idle(0);
        // Same instance after the splash resumes: nothing was shown over the splash, since showing
        // the ad replaces it with a fresh one.
        assertSame(first, app.openAd);

        // Stopping the splash and then starting main counts as a return to the foreground.
        splash.pause().stop();
        ActivityController<MainDGActivity> main = Robolectric.buildActivity(MainDGActivity.class).setup();
        idle(0);
        // Shown and dismissed at once; the next ad is loaded.
        assertNotNull(app.openAd);
        // A different instance shows the first ad was shown and a new one loaded in its place.
        assertNotSame(first, app.openAd);
        main.destroy();
        splash.destroy();
    }

    @Test
    public void withoutNetworkNothingLoadsAndSplashStillReachesMain() {
        network(false);
        ActivityController<SplashDGActivity> splash = Robolectric.buildActivity(SplashDGActivity.class).setup();
        // 6000 ms of looper time lets the splash's delayed steps run to the end, even though no ad
        // ever loads.
        idle(1000 + 10 * 500);
        assertNull(app.openAd);
        assertFalse(AppDGController.adLoader.isLoaded());
        assertFalse(AppDGController.interstitialAd.isAdLoaded());
        assertEquals(MainDGActivity.class.getName(),
                shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        splash.destroy();
    }

    @Test
    public void splashResumedAgainStartsMainOnce() {
        ActivityController<SplashDGActivity> splash = Robolectric.buildActivity(SplashDGActivity.class).setup();
        // Pausing and resuming repeats onResume; that must still lead to exactly one start of
        // MainDGActivity.
        splash.pause().resume();
        idle(1000 + 10 * 500);
        assertEquals(MainDGActivity.class.getName(),
                shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        // Null here shows the repeated resume queued no second start.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        splash.destroy();
    }

    @Test
    public void networkComingUpReloadsAllThreeAds() {
        network(false);
        idle(0);
        assertNull(app.openAd);
        // The connectivity broadcast is sent by hand after the network comes up; after it runs,
        // all three ads are expected to be loaded.
        network(true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(0);
        assertNotNull(app.openAd);
        assertTrue(AppDGController.adLoader.isLoaded());
        assertTrue(AppDGController.interstitialAd.isAdLoaded());
    }

    @Test
    public void facebookInterstitialReloadedOnDismiss() {
        ActivityController<SplashDGActivity> splash = Robolectric.buildActivity(SplashDGActivity.class).setup();
        idle(0);
        InterstitialAd shown = AppDGController.interstitialAd;
        assertTrue(shown.isAdLoaded());
        // Calls the static listener directly as if the ad had been dismissed; the app then
        // replaces the static field with a new interstitial that is already loaded.
        AppDGController.interstitialListener.onInterstitialDismissed(shown);
        idle(0);
        assertNotSame(shown, AppDGController.interstitialAd);
        assertTrue(AppDGController.interstitialAd.isAdLoaded());
        // The splash hears of the dismissal and moves on.
        assertEquals(MainDGActivity.class.getName(),
                shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        splash.destroy();
    }
}
