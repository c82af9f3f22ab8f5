/*
 * Robolectric tests that press back on MainDGActivity and check its exit dialog. They check which
 * store pages the links open, that cancel keeps the activity while exit finishes it, and that the
 * banner and its label hide when there is no network.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.galrilix.language.translator.free.dictionary.MainDGActivity;
import com.galrilix.language.translator.free.dictionary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Back opens the exit dialog; its controls, cross links and banner. */
@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {

    /**
     * Each click must start exactly one activity. getNextStartedActivity removes that activity
     * from the queue, so the next call sees only the following click. If a click starts nothing,
     * the result is null and getDataString throws, which fails the test.
     */
    private static String click(MainDGActivity activity, int id) {
        activity.exitDialog.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void backShowsDialogWhoseControlsWork() {
        ActivityController<MainDGActivity> controller = Robolectric.buildActivity(MainDGActivity.class).setup();
        MainDGActivity activity = controller.get();
        // Back opens the dialog instead of finishing the activity, as the asserts that follow
        // show.
        activity.onBackPressed();
        assertTrue(activity.exitDialog.isShowing());
        // Runs posted main-thread work so the sponsored label reaches its final visibility before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.exitDialog.findViewById(R.id.tvQCSponsored).getVisibility());

        // The rate link uses the app's own package; each logo opens a fixed package id.
        assertEquals("market://details?id=" + activity.getPackageName(), click(activity, R.id.tvRate));
        assertEquals("market://details?id=com.example.altimeter", click(activity, R.id.ivLogoAltimeter));
        assertEquals("market://details?id=com.example.gpscamera", click(activity, R.id.ivLogoLocationCamera));
        assertEquals("market://details?id=com.example.compass", click(activity, R.id.ivLogoCompass));
        activity.exitDialog.findViewById(R.id.tvCancel).performClick();
        assertFalse(activity.exitDialog.isShowing());
        assertFalse(activity.isFinishing());

        // Reopening after cancel shows the same exitDialog can be shown again; exit then finishes
        // the activity.
        activity.onBackPressed();
        activity.exitDialog.findViewById(R.id.tvExit).performClick();
        assertTrue(activity.isFinishing());
        controller.destroy();
    }

    @Test
    public void noNetworkHidesBannerAndLabel() {
        Context app = RuntimeEnvironment.getApplication();
        // Clearing the active network before the activity is built means the dialog finds no
        // connection when it is set up.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityController<MainDGActivity> controller = Robolectric.buildActivity(MainDGActivity.class).setup();
        MainDGActivity activity = controller.get();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.exitDialog.findViewById(R.id.avQCExitDialog).getVisibility());
        assertEquals(View.GONE, activity.exitDialog.findViewById(R.id.tvQCSponsored).getVisibility());
        controller.destroy();
    }
}
