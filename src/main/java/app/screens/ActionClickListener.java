package app.screens;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * Click handler shared by several fragments; kind selects the action: copy the
 * dictionary result, open the policy page, or copy the translation source text.
 */
public final class ActionClickListener implements View.OnClickListener
{
    public final Object target;
    public final int kind;

    /**
     * Kinds are 0 for dictionary, 1 for settings and 2 for translation. Each constructor fixes
     * target and kind together, so the cast in onClick always matches the target's type.
     */
    public ActionClickListener(SettingsFragment t) { target = t; kind = 1; }

    public ActionClickListener(TranslationFragment t) { target = t; kind = 2; }

    public ActionClickListener(DictionaryFragment t) { target = t; kind = 0; }

    @Override
    public final void onClick(View view)
    {
    	// Any kind other than 0 or 1 falls to the default branch and is cast to
    	// TranslationFragment.
    	switch (kind)
    	{
            case 0: // DictionaryFragment
            {
                String msg;
                // Whitespace-only text counts as empty, but the copy below keeps the untrimmed
                // text.
                if (((DictionaryFragment) target).resultView.getText().toString().trim().isEmpty())
                {
                    msg = "No result available";
                }
                else
                {
                    ClipboardManager clipboard = ((DictionaryFragment) target).clipboardManager;
                    // The label gets the current millisecond time appended, so each copy carries a
                    // different label.
                    ClipData clip = ClipData.newPlainText("result" + System.currentTimeMillis(), ((DictionaryFragment) target).resultView.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    msg = "Result copied";
                }
                ((DictionaryFragment) target).showToast(msg, Toast.LENGTH_LONG, Gravity.CENTER);
            	break;
            }
            case 1: // SettingsFragment
            {
                SettingsFragment f = (SettingsFragment) target;
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-site.example/home"));
                // Launch only when some activity resolves the view intent. Otherwise show a toast
                // instead of starting an intent nothing can handle.
                if (browserIntent.resolveActivity(f.context.getPackageManager()) != null) {
                    f.startActivity(browserIntent);
                } else {
                    f.showToast("No browser found to open link", Toast.LENGTH_LONG, Gravity.CENTER);
                }
                break;
            }
            default: // TranslationFragment
            {
                String tmsg;
                // Same trimmed emptiness check as the dictionary branch; the untrimmed source text
                // is what gets copied.
                if (((TranslationFragment) target).sourceText.getText().toString().trim().isEmpty())
                {
                    tmsg = "No text available";
                }
                else
                {
                    ClipboardManager clipboard = ((TranslationFragment) target).clipboardManager;
                    ClipData clip = ClipData.newPlainText("source" + System.currentTimeMillis(), ((TranslationFragment) target).sourceText.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    tmsg = "Source copied";
                }
                ((TranslationFragment) target).showToast(tmsg, Toast.LENGTH_LONG, Gravity.CENTER);
            }
    	}
    }
}
