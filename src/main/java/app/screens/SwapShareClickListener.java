package app.screens;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * Click handler for the translation screen: kind 0 swaps the selected languages,
 * any other kind shares the translation result.
 */
public final class SwapShareClickListener implements View.OnClickListener
{
    public final TranslationFragment owner;
    public final int kind;

    /**
     * The kind is chosen by the caller: 0 swaps the languages, and any other value shares the
     * result.
     */
    public SwapShareClickListener(TranslationFragment owner, int k) { this.owner = owner; this.kind = k; }

    @Override
    public final void onClick(View view)
    {
        switch (kind)
        {
            case 0: // TranslationFragment
                TranslationFragment f = owner;
                // Read both positions before setting either, or the second read would see the
                // already swapped value.
                int sourcePosition = f.sourceLangSpinner.getSelectedItemPosition();
                int destPosition = f.destLangSpinner.getSelectedItemPosition();
                f.sourceLangSpinner.setSelection(destPosition);
                f.destLangSpinner.setSelection(sourcePosition);
                // The old result becomes the new source and the result is cleared, which matches
                // the reversed language pair.
                f.sourceText.setText(f.resultText.getText().toString());
                f.resultText.setText("");
            	break;
            default: // TranslationFragment
                String stringToSend;
                // Unlike the copy and favorite handlers, this check is not trimmed, so a
                // whitespace-only result is still shared.
                if (owner.resultText.getText().toString().isEmpty())
                {
                    owner.showToast("No result available", Toast.LENGTH_LONG, Gravity.CENTER);
                }
                else
                {
                    stringToSend = owner.resultText.getText().toString();
                    try
                    {
                        Intent i = new Intent(android.content.Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.putExtra(android.content.Intent.EXTRA_TEXT, stringToSend);
                        try
                        {
                            // The inner catch reports a failed launch with a toast; the outer
                            // catch only logs.
                            owner.startActivity(Intent.createChooser(i, "choose one"));
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                            owner.showToast("No app found to start share process", Toast.LENGTH_LONG, Gravity.CENTER);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
    	}
    }
}
