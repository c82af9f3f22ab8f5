/*
 * Robolectric tests that open the settings tab and click its rows and logos. They check the data
 * or extras of each intent started and, with activity checking on, the toast each click shows when
 * no activity resolves.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;

import app.screens.SettingsFragment;

import com.galrilix.language.translator.free.dictionary.MainDGActivity;
import com.galrilix.language.translator.free.dictionary.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The settings rows and cross-promotion logos start their intents, or toast when none resolves. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    /**
     * Must match the policy link the app opens, because the resolve info below is registered for
     * exactly this intent.
     */
    private static final String POLICY = "https://app-site.example/home";
    private ActivityController<MainDGActivity> controller;
    private MainDGActivity activity;
    private SettingsFragment settings;

    /**
     * Child 3 of the bottom navigation opens settings, so its fragment is then found under the
     * settings tag.
     */
    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(MainDGActivity.class).setup();
        activity = controller.get();
        ((ViewGroup) activity.findViewById(R.id.bottom_navigation)).getChildAt(3).performClick();
        settings = (SettingsFragment) activity.fragmentManager.findFragmentByTag("settings");
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /**
     * Returns the next started intent, or null if the click started nothing.
     */
    private Intent click(int id) {
        settings.rootView.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rowsAndLogosStartTheirIntents() {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.name = "Browser";
        browser.activityInfo.applicationInfo = new ApplicationInfo();
        browser.activityInfo.applicationInfo.packageName = "browser";
        // Only the policy intent gets a resolver; the market intents below start without one
        // because activity checking is off by default.
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(POLICY)), browser);
        String pkg = activity.getPackageName();

        assertEquals("market://details?id=" + pkg, click(R.id.clRate).getDataString());
        // The share row starts a wrapping intent whose EXTRA_INTENT holds the ACTION_SEND intent.
        Intent share = click(R.id.clShare).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with the app's own store page.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + pkg));
        assertEquals("market://search?q=pub:Example+Developer", click(R.id.clMore).getDataString());
        assertEquals(POLICY, click(R.id.clPolicy).getDataString());
        assertEquals("market://details?id=com.example.altimeter", click(R.id.ivLogoAltimeter).getDataString());
        assertEquals("market://details?id=com.example.gpscamera", click(R.id.ivLogoLocationCamera).getDataString());
        assertEquals("market://details?id=com.example.photostamp", click(R.id.ivLogoGPSCoordinates).getDataString());
    }

    @Test
    public void nothingResolvesShowsToasts() {
        // With checking on, an intent that no activity resolves cannot start, so each click falls
        // back to its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(R.id.clRate);
        assertEquals("No app found to open play store", ShadowToast.getTextOfLatestToast());
        click(R.id.clShare);
        assertEquals("No app found to start share process", ShadowToast.getTextOfLatestToast());
        click(R.id.clMore);
        assertEquals("No app found to open play store", ShadowToast.getTextOfLatestToast());
        click(R.id.clPolicy);
        assertEquals("No browser found to open link", ShadowToast.getTextOfLatestToast());
        for (int logo : new int[] {R.id.ivLogoAltimeter, R.id.ivLogoLocationCamera, R.id.ivLogoGPSCoordinates}) {
            // Reset before each logo: all three expect the same text, so a toast left over from an
            // earlier click would pass on its own.
            ShadowToast.reset();
            click(logo);
            assertEquals("No app found to open play store", ShadowToast.getTextOfLatestToast());
        }
    }
}
