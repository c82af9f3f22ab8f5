/*
 * Clicks bottom-navigation children by position, then checks that the frame holds exactly the
 * chosen screen's root view and that the title changed. Screens are looked up by fragment tag.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;

import app.screens.BaseFragment;

import com.galrilix.language.translator.free.dictionary.MainDGActivity;
import com.galrilix.language.translator.free.dictionary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Each bottom-navigation item shows its screen in the frame and sets the title. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void itemsSwitchScreensAndTitle() {
        ActivityController<MainDGActivity> controller = Robolectric.buildActivity(MainDGActivity.class).setup();
        MainDGActivity activity = controller.get();
        ViewGroup tabs = activity.findViewById(R.id.bottom_navigation);
        ViewGroup frame = activity.findViewById(R.id.frameLayout);
        // Tags and titles are indexed by the navigation child's position, 0 to 3.
        String[] tags = {"translation", "dictionary", "favorites", "settings"};
        String[] titles = {"Translation", "Dictionary", "Favourites", "Settings"};
        // Ends on translation again: a screen shown before comes back with a new view.
        for (int item : new int[] {1, 2, 3, 0}) {
            tabs.getChildAt(item).performClick();
            // The fragment must be findable by its tag right after the click, so the switch has to
            // happen synchronously.
            BaseFragment screen = (BaseFragment) activity.fragmentManager.findFragmentByTag(tags[item]);
            // Exactly one child, so the previous screen's view is removed rather than stacked.
            assertEquals(1, frame.getChildCount());
            assertSame(screen.rootView, frame.getChildAt(0));
            assertEquals(titles[item], activity.titleView.getText().toString());
        }
        // Item 0 follows item 3, and afterwards the settings fragment is gone from the manager, so
        // leaving a screen removes it instead of hiding it.
        assertNull(activity.fragmentManager.findFragmentByTag("settings"));
        controller.destroy();
    }
}
