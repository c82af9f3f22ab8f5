/*
 * Checks that favourites saved from the translation screen appear on the favourites screen and
 * that deleting rows updates both the list and FavoritesStore. Each test builds a fresh
 * MainDGActivity. Saving goes through the translation fragment's ivFav button, the favourites
 * fragment is reached by tapping the third bottom-navigation item, and stored reads the saved list
 * back under the key favoriteModelArrayList.
 */
package app.screens;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrilix.language.translator.free.dictionary.MainDGActivity;
import com.galrilix.language.translator.free.dictionary.R;

import models.FavoriteModel;
import storage.FavoritesStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The favourites screen lists what the translation screen saved; rows can be deleted. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesScreenTest {
    private ActivityController<MainDGActivity> controller;
    private MainDGActivity activity;

    @Before
    public void open() {
        controller = Robolectric.buildActivity(MainDGActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void close() {
        controller.destroy();
    }

    /**
     * Child 2 of the bottom navigation is the favourites tab; the fragment tagged favorites is
     * looked up after the click.
     */
    private FavoritesFragment openFavorites() {
        ((ViewGroup) activity.findViewById(R.id.bottom_navigation)).getChildAt(2).performClick();
        return (FavoritesFragment) activity.fragmentManager.findFragmentByTag("favorites");
    }

    private int stored() {
        // Reads through a new FavoritesStore, so the count reflects what was persisted, not what
        // the screen holds.
        return new FavoritesStore(activity).getList("favoriteModelArrayList", FavoriteModel.class).size();
    }

    @Test
    public void savedFavouritesAreListedAndDeleted() {
        TranslationFragment translation = (TranslationFragment) activity.fragmentManager.findFragmentByTag("translation");
        for (String word : new String[] {"one", "two"}) {
            translation.sourceText.setText(word);
            translation.resultText.setText(word + "!");
            // Each tap stores one favourite built from the current source and result texts.
            translation.rootView.findViewById(R.id.ivFav).performClick();
        }
        FavoritesFragment screen = openFavorites();
        // The rows sit in the first child of favoritesList, not directly in it.
        ViewGroup rows = (ViewGroup) screen.favoritesList.getChildAt(0);
        assertEquals(2, rows.getChildCount());
        assertEquals(View.GONE, screen.emptyView.getVisibility());

        // Deleting row 0 removes the first saved entry, leaving two! at the top and one stored
        // entry; the empty view stays hidden while any row remains.
        rows.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        assertEquals(1, rows.getChildCount());
        assertEquals("two!", ((TextView) rows.getChildAt(0).findViewById(R.id.tvResultText)).getText().toString());
        assertEquals(1, stored());
        assertEquals(View.GONE, screen.emptyView.getVisibility());

        rows.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        assertEquals(0, rows.getChildCount());
        assertEquals(0, stored());
        // The empty view shows only once the last row is gone.
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
    }

    @Test
    public void emptyListShowsNotFound() {
        FavoritesFragment screen = openFavorites();
        assertEquals(0, ((ViewGroup) screen.favoritesList.getChildAt(0)).getChildCount());
        // With nothing saved, no rows are built and the empty view shows at once.
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
    }
}
