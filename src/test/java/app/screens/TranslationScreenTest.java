/*
 * Exercises the translation fragment of MainDGActivity: translate, swap, delete, copy, share,
 * favourite and speech input. Setup builds the activity and finds the fragment tagged translation.
 * show fills both text fields and selects positions in the two language spinners; click performs a
 * click and then runs pending main-looper tasks, so posted results, toasts and dialogs are in
 * place before the asserts. The saved favourite shows position 0 is English (en) and 1 Spanish
 * (es); the download message shows positions 4 and 3 pair with it and de.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.galrilix.language.translator.free.dictionary.MainDGActivity;

import java.util.ArrayList;
import java.util.Arrays;

import models.FavoriteModel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import storage.FavoritesStore;

@RunWith(RobolectricTestRunner.class)
public class TranslationScreenTest {
    private ActivityController<MainDGActivity> controller;
    private MainDGActivity activity;
    private TranslationFragment screen;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(MainDGActivity.class).setup();
        activity = controller.get();
        screen = (TranslationFragment) activity.fragmentManager.findFragmentByTag("translation");
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /**
     * Sets both texts first, then the spinner positions; from and to are positions in the
     * spinners' lists.
     */
    private void show(String source, String result, int from, int to) {
        screen.sourceText.setText(source);
        screen.resultText.setText(result);
        screen.sourceLangSpinner.setSelection(from);
        screen.destLangSpinner.setSelection(to);
    }

    private void click(android.view.View view) {
        view.performClick();
        // Idling runs everything the click posted, including results that arrive through posted
        // callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void goAsksOnceThenTranslatesWordByWord() {
        // A blank source only toasts; no dialog of any kind appears.
        show("  ", "", 0, 1);
        click(screen.goButton);
        assertEquals("Please enter some text", toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        show("Hello world, my friend!", "", 0, 1);
        click(screen.goButton);
        // The first real translation asks first, through a Download Model dialog, and translates
        // nothing until its positive button is pressed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Download Model", shadowOf(dialog).getTitle().toString());
        assertEquals("", screen.resultText.getText().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // Translation goes word by word: punctuation stays in place and a word with no entry, here
        // my, is kept as it is.
        assertEquals("Hola mundo, my amigo!", screen.resultText.getText().toString());
        assertFalse(screen.progressDialog.isShowing());

        show("good night", "", 0, 3);
        click(screen.goButton);
        // No download dialog this time: the latest dialog is the progress dialog, so the question
        // is asked only once.
        assertSame(screen.progressDialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("gut nacht", screen.resultText.getText().toString());

        // The same language on both sides returns the source unchanged.
        show("Bonjour le monde", "", 2, 2);
        click(screen.goButton);
        assertEquals("Bonjour le monde", screen.resultText.getText().toString());
    }

    @Test
    public void modelDownloadWithoutNetworkShowsItsMessage() {
        // Marks the download dialog as already shown, so Go goes straight to downloading the
        // model.
        screen.settings.putBoolean(activity, "isLanguageDownloadDialogShown", true);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network the download fails, and its message names the model by source
        // and target codes.
        shadowOf(cm).setActiveNetworkInfo(null);
        show("ciao", "", 4, 3);
        click(screen.goButton);
        assertEquals("No internet connection to download the it-de model", toast());
        assertFalse(screen.progressDialog.isShowing());
        assertEquals("", screen.resultText.getText().toString());
    }

    @Test
    public void swapExchangesLanguagesAndDeleteClearsBoth() {
        show("hello", "hola", 0, 1);
        click(screen.swapButton);
        // Swap exchanges the spinner positions and moves the result into the source, clearing the
        // result.
        assertEquals(1, screen.sourceLangSpinner.getSelectedItemPosition());
        assertEquals(0, screen.destLangSpinner.getSelectedItemPosition());
        assertEquals("hola", screen.sourceText.getText().toString());
        assertEquals("", screen.resultText.getText().toString());

        screen.resultText.setText("hello");
        // Deleting the source also clears the result.
        click(screen.sourceDeleteButton);
        assertEquals("", screen.sourceText.getText().toString());
        assertEquals("", screen.resultText.getText().toString());
    }

    @Test
    public void copyPutsTextOnClipboardOrSaysNothingIsThere() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // A text of one space counts as empty for both copy buttons.
        show(" ", " ", 0, 1);
        click(screen.sourceCopyButton);
        assertEquals("No text available", toast());
        click(screen.resultCopyButton);
        assertEquals("No result available", toast());

        show("hello", "hola", 0, 1);
        click(screen.sourceCopyButton);
        assertEquals("Source copied", toast());
        // Each copy replaces the primary clip, so the clip holds only the last copied text.
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(screen.resultCopyButton);
        assertEquals("Result copied", toast());
        assertEquals("hola", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shareSendsResultThroughChooser() {
        // With no result there is only a toast, and no activity is started.
        click(screen.resultShareButton);
        assertEquals("No result available", toast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        show("hello", "hola", 0, 1);
        click(screen.resultShareButton);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND intent whose EXTRA_TEXT is the result.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("hola", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void favouriteSavesTheTranslation() {
        FavoritesStore store = new FavoritesStore(activity);
        // Empty fields save nothing, so the store still has zero entries.
        click(screen.favButton);
        assertEquals("No text available", toast());
        assertEquals(0, store.getList("favoriteModelArrayList", FavoriteModel.class).size());

        show(" hello ", "hola ", 0, 1);
        click(screen.favButton);
        assertEquals("Added to Favorites", toast());
        ArrayList<FavoriteModel> saved = store.getList("favoriteModelArrayList", FavoriteModel.class);
        assertEquals(1, saved.size());
        FavoriteModel f = saved.get(0);
        // The saved texts are trimmed, and the language names and codes come from the selected
        // spinner positions.
        assertEquals(Arrays.asList("English", "en", "Spanish", "es", "hello", "hola"),
                Arrays.asList(f.sourceLanguage, f.sourceCode, f.targetLanguage, f.targetCode, f.sourceText, f.resultText));
    }

    @Test
    public void micWithPermissionAddsSpokenTextOnNewLine() {
        // With the permission granted up front, the mic goes straight to the speech recogniser.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        show("hello", "", 0, 1);
        click(screen.micButton);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.speech.action.RECOGNIZE_SPEECH", started.intent.getAction());

        Intent data = new Intent().putStringArrayListExtra("android.speech.extra.RESULTS",
                new ArrayList<>(Arrays.asList("good morning")));
        // Delivers a recognition result as if the speech activity had returned it.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
        // Spoken text goes on a new line after the existing text, with a trailing space, and the
        // cursor is moved to the end.
        assertEquals("hello\ngood morning ", screen.sourceText.getText().toString());
        assertEquals(screen.sourceText.length(), screen.sourceText.getSelectionStart());
    }

    @Test
    public void micWithoutPermissionAsksForItAndStartsOnceGranted() {
        // With the permission denied, the mic asks for it with request code 2222 instead of
        // starting the recogniser.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        click(screen.micButton);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(2222, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO), Arrays.asList(request.requestedPermissions));
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.intent.getAction());
        // The permission request was the only activity started.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Grant result 0 is PERMISSION_GRANTED; once the activity receives it, the recogniser
        // starts.
        activity.onRequestPermissionsResult(2222, request.requestedPermissions, new int[]{0});
        assertEquals("android.speech.action.RECOGNIZE_SPEECH",
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }
}
