/*
 * Serves as the click listener for two screens, chosen by which constructor built it. With a
 * settings fragment, every click starts the remove-ads purchase. With a dictionary fragment, a
 * click hides the keyboard, fetches the typed word from the configured dictionary URL and shows
 * the entries as text. format turns the JSON reply into that plain text.
 */
package helpers;

import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import actions.ActivityActions;

import app.screens.DictionaryFragment;
import app.screens.JsonResponseHandler;
import app.screens.SettingsFragment;

import com.galrilix.language.translator.free.dictionary.MainDGActivity;
import com.galrilix.language.translator.free.dictionary.R;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

import ui.BaseActivity;

/**
 * Click listener: on the dictionary screen it looks the typed word up, on the settings screen it
 * starts the upgrade purchase.
 */
public class DictionaryViewModel implements View.OnClickListener
{
    /**
     * Exactly one of dictionary and settings is non-null, and onClick relies on that to pick its
     * branch.
     */
    private final DictionaryFragment dictionary;
    private final SettingsFragment settings;

    public DictionaryViewModel(DictionaryFragment dictionary)
    {
        this.dictionary = dictionary;
        this.settings = null;
    }

    public DictionaryViewModel(SettingsFragment settings)
    {
        this.dictionary = null;
        this.settings = settings;
    }

    @Override
    public void onClick(View view)
    {
        if (settings != null)
        {
            // Requires the settings screen's host to be a MainDGActivity; the cast throws for any
            // other activity.
            ActivityActions.handleClick((MainDGActivity) settings.hostActivity);
            return;
        }
        BaseActivity.hideKeyboard(dictionary.hostActivity, false, null);
        // The input is trimmed, so input of only spaces counts as empty and gets the toast.
        String word = dictionary.searchInput.getText().toString().trim();
        if (word.isEmpty())
        {
            dictionary.showToast("Please enter a word", Toast.LENGTH_LONG, Gravity.CENTER);
            return;
        }
        // onSuccess below hides the dialog again once the text is set.
        dictionary.progressDialog.show();
        // The word is URI-encoded and appended to the dictionary_url string resource, so ice cream
        // is sent as ice%20cream.
        dictionary.asyncHttpClient.get(dictionary.context.getString(R.string.dictionary_url) + Uri.encode(word), new JsonResponseHandler(dictionary)
        {
            @Override
            public void onSuccess(int status, Header[] headers, JSONArray entries)
            {
                dictionary.resultView.setText(format(entries));
                dictionary.progressDialog.hide();
            }
        });
    }

    /** Each entry's word, then per meaning its part of speech and numbered definitions. */
    static String format(JSONArray entries)
    {
        StringBuilder text = new StringBuilder();
        // Every element of entries, meanings and definitions is expected to be an object;
        // optString gives an empty string for a missing field.
        for (int e = 0; e < entries.length(); e++)
        {
            JSONObject entry = entries.optJSONObject(e);
            text.append(entry.optString("word")).append('\n');
            JSONArray meanings = entry.optJSONArray("meanings");
            // A missing meanings or definitions array ends its loop at once through the null
            // check.
            for (int m = 0; meanings != null && m < meanings.length(); m++)
            {
                JSONObject meaning = meanings.optJSONObject(m);
                text.append('\n').append(meaning.optString("partOfSpeech")).append('\n');
                JSONArray definitions = meaning.optJSONArray("definitions");
                for (int d = 0; definitions != null && d < definitions.length(); d++)
                {
                    // Definitions are numbered from 1, starting again for each meaning.
                    text.append(d + 1).append(". ").append(definitions.optJSONObject(d).optString("definition")).append('\n');
                }
            }
            text.append('\n');
        }
        // trim drops the blank lines after the last entry; an empty array gives an empty string.
        return text.toString().trim();
    }
}
