/*
 * Starts the app the way a launcher would and checks where it ends. It reads the launch intent
 * from the package manager, builds that activity with Robolectric and runs the main looper forward
 * so the splash can hand off. It then builds MainDGActivity from the intent the splash started and
 * walks the decor view tree with collectTexts to check the visible words. The splash must be set
 * up and idled before its next started activity can be read, and both controllers are destroyed at
 * the end.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.screens.TranslationFragment;

import com.galrilix.language.translator.free.dictionary.MainDGActivity;
import com.galrilix.language.translator.free.dictionary.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start: the manifest's launcher runs its splash to the end and the main screen shows the
 * translation screen. Prints the activity reached and the texts shown.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherEndsOnTranslationScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher class is not named in the test; it comes from the manifest's launcher
        // entry, so the test follows whatever activity that entry names.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(launcher, launch).setup();
        // Seven seconds of looper time lets delayed work posted by the splash run; without it
        // getNextStartedActivity below would have nothing to return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));

        // Robolectric only records the started intent, so it is replayed into a new controller
        // below.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainDGActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        ActivityController<MainDGActivity> main = Robolectric.buildActivity(MainDGActivity.class, next).setup();
        MainDGActivity activity = main.get();
        TranslationFragment translation =
                (TranslationFragment) activity.fragmentManager.findFragmentByTag("translation");
        // The translation fragment's root view must hang directly under frameLayout, which shows
        // the fragment went into that container.
        assertSame(activity.findViewById(R.id.frameLayout), translation.rootView.getParent());

        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Activity reached: " + activity.getClass().getSimpleName());
        System.out.println("Texts on screen: " + texts);
        // containsAll ignores order and extra entries, so other texts on screen don't fail the
        // check; each label may come from a text, a hint or a content description.
        assertTrue(texts.containsAll(List.of("Translation", "Enter text", "English", "Go", "Swap", "Mic")));
        main.destroy();
        splash.destroy();
    }

    /**
     * Collects one text per shown view, depth first in child order: a TextView's text, else its
     * hint; for any other view, its content description. A view that is not shown is skipped with
     * its whole subtree, since isShown also checks ancestors.
     */
    static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        // An empty TextView falls back to its hint, so an input with no text still yields a label
        // such as Enter text.
        if (text == null || text.length() == 0) {
            text = view instanceof TextView ? ((TextView) view).getHint() : view.getContentDescription();
        }
        if (text != null && text.length() > 0) {
            texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
