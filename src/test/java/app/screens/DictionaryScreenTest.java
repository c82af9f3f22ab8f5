/*
 * Drives the dictionary screen of MainDGActivity against a local HTTP server that DictionaryServer
 * starts on port 8089. Setup starts the server, builds the activity and taps the second
 * bottom-navigation item to bring up the fragment tagged dictionary. Teardown destroys the
 * activity before stopping the server. Each test calls search, which waits in real time for the
 * background answer while idling the main looper, then checks the result text, toasts, clipboard
 * or share intent.
 */
package app.screens;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.ViewGroup;

import com.galrilix.language.translator.free.dictionary.MainDGActivity;
import com.galrilix.language.translator.free.dictionary.R;
import com.sun.net.httpserver.HttpServer;

import dictserver.DictionaryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The dictionary screen looks words up on the stand-in server at the dictionary_url address. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryScreenTest {
    private HttpServer server;
    private ActivityController<MainDGActivity> controller;
    private DictionaryFragment screen;

    @Before
    public void openScreen() throws Exception {
        server = DictionaryServer.start(8089);
        controller = Robolectric.buildActivity(MainDGActivity.class).setup();
        ((ViewGroup) controller.get().findViewById(R.id.bottom_navigation)).getChildAt(1).performClick();
        // The click on child 1 of the bottom navigation just before is what puts the fragment
        // tagged dictionary in place, so it can be found here.
        screen = (DictionaryFragment) controller.get().fragmentManager.findFragmentByTag("dictionary");
    }

    @After
    public void close() {
        controller.destroy();
        // A stop delay of zero closes the server at once.
        server.stop(0);
    }

    /** Types the word, taps search and waits (bounded) until the answer has hidden the dialog. */
    private void search(String word) throws InterruptedException {
        screen.searchInput.setText(word);
        screen.searchButton.performClick();
        // The answer arrives from another thread, so each round sleeps 50 ms and then runs
        // whatever was posted to the main looper; 100 rounds cap the wait at about 5 seconds.
        for (int i = 0; i < 100 && screen.progressDialog.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        // Fails if the dialog is still up after the cap, meaning the lookup never finished.
        assertFalse(screen.progressDialog.isShowing());
    }

    @Test
    public void foundWordShowsMeaningsThenCopyAndShare() throws Exception {
        // The surrounding spaces and the capital are dropped: the result header reads book.
        search(" Book ");
        String result = screen.resultView.getText().toString();
        // Only the start is compared: headword, blank line, part of speech, numbered senses, then
        // the start of the next part of speech.
        assertTrue(result, result.startsWith("book\n\nnoun\n1. A set of printed pages bound together.\n2. A long written work.\n\nverb\n1. "));

        screen.copyButton.performClick();
        ClipboardManager clipboard = screen.clipboardManager;
        // Copy puts exactly the result text on the clipboard.
        assertEquals(result, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Result copied", ShadowToast.getTextOfLatestToast());

        screen.shareButton.performClick();
        Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
        // Share starts a chooser that wraps the send intent, so the text is read from the inner
        // intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(result, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void unknownWordToastsTheTitle() throws Exception {
        search("qwertyuiop");
        assertEquals("No Definitions Found", ShadowToast.getTextOfLatestToast());
        // A miss toasts the answer's title and leaves the result empty.
        assertEquals("", screen.resultView.getText().toString());
    }

    @Test
    public void emptyWordToastsWithoutLookingUp() throws Exception {
        // Input of only spaces never starts a lookup, so the dialog never shows and search returns
        // at once.
        search("   ");
        assertEquals("Please enter a word", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverDownToastsAndHidesDialog() throws Exception {
        // With the server stopped the request fails; the toast carries the failure message, which
        // contains refused for a closed port.
        server.stop(0);
        search("book");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("refused"));
        assertEquals("", screen.resultView.getText().toString());
    }
}
