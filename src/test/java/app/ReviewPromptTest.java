/*
 * Robolectric tests of the in-app review prompt. start stores a launch count, then swaps the
 * activity's rating timer for a capturing one before onCreate, and fire runs the captured task by
 * hand. The tests check the launch threshold, the failure path without the store package, and the
 * dialog activity the request starts.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galrilix.language.translator.free.dictionary.MainDGActivity;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import compat.CompletionSource;

import java.util.Timer;
import java.util.TimerTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import receivers.ReviewResultReceiver;

/**
 * The review prompt and its completion: the rating timer's own task, taken from the activity's
 * timer instead of waiting 30 s for it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewPromptTest {
    /** Keeps the task MainDGActivity schedules instead of running it. */
    static class CapturingTimer extends Timer {
        TimerTask task;
        long delay;

        /**
         * Only this overload is overridden; it keeps the last task and delay and never runs
         * anything.
         */
        @Override
        public void schedule(TimerTask task, long delay) {
            this.task = task;
            this.delay = delay;
        }
    }

    private final CapturingTimer timer = new CapturingTimer();
    private ActivityController<MainDGActivity> controller;

    @After
    public void tearDown() {
        controller.destroy();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("DGALanguageTranslatorPref", 0);
    }

    /**
     * Registers the store package with the shadow package manager; without it the review request
     * fails.
     */
    private static void installStore() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
    }

    private void start(int launches) {
        // commit, so the counter is stored before the activity reads it.
        prefs().edit().putInt("ratingDialogFirstTimeCounter", launches).commit();
        // Built but not yet created, so the timer can be replaced before setup schedules the task.
        controller = Robolectric.buildActivity(MainDGActivity.class);
        // Cancels the original timer, whose thread would otherwise stay alive after the field is
        // replaced.
        controller.get().ratingTimer.cancel();
        controller.get().ratingTimer = timer;
        controller.setup();
        // Setup must schedule the task through schedule(task, delay) with 30000 ms; otherwise
        // delay stays 0 and the assert fails here.
        assertEquals(30000, timer.delay);
    }

    /** Runs the rating task as the timer would and returns the activity it started, if any. */
    private Intent fire() {
        // Runs the task on the test thread; the idle below then runs whatever it posted to the
        // main looper.
        timer.task.run();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void notBeforeTheThirdLaunch() {
        installStore();
        // A count of 2 is below the threshold: nothing starts, and the last-shown time stays
        // unset, read as 0.
        start(2);
        assertNull(fire());
        assertEquals(0, prefs().getLong("lastRatingAPIDialogViewTime", 0));
    }

    @Test
    public void withoutStoreTheRequestFailsQuietly() {
        // A count of 3 passes the threshold, so the time is recorded even though the request then
        // fails and logs an error.
        start(3);
        assertNull(fire());
        assertNotEquals(0, prefs().getLong("lastRatingAPIDialogViewTime", 0));
        assertTrue(ShadowLog.getLogsForTag("ReviewService").stream().anyMatch(log -> log.type == Log.ERROR));
    }

    @Test
    public void withStoreTheReviewDialogStartsAtMostEveryTwoDays() {
        installStore();
        start(3);
        Intent intent = fire();
        // The request starts the dialog wrapper activity with the confirmation intent, window
        // flags and a ReviewResultReceiver.
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), intent.getComponent().getClassName());
        assertNotNull(intent.getParcelableExtra("confirmation_intent"));
        assertTrue(intent.hasExtra("window_flags"));
        assertTrue(intent.getParcelableExtra("result_receiver") instanceof ReviewResultReceiver);

        // The dialog answers a receiver of this kind and finishes.
        CompletionSource answer = new CompletionSource(10);
        // Swapping in a receiver bound to answer lets the test observe what the dialog reports
        // back.
        intent.putExtra("result_receiver", new ReviewResultReceiver(new Handler(Looper.getMainLooper()), answer));
        ActivityController<PlayCoreDialogWrapperActivity> dialog =
                Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Any answer completes the source, and the dialog then finishes itself.
        assertTrue(answer.task.isSuccessful());
        assertTrue(dialog.get().isFinishing());
        dialog.destroy();

        // A second fire right after the first starts nothing, because the dialog was shown less
        // than two days earlier.
        assertNull(fire());
    }
}
