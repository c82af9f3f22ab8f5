package app.screens;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Date;

import models.FavoriteModel;
import storage.FavoritesStore;
import ui.BaseActivity;

/**
 * Click handler for the translation screen: kind 0 adds the translation to favorites,
 * any other kind starts a translation.
 */
public final class TranslateClickListener implements View.OnClickListener
{
    public final TranslationFragment owner;
    public final int kind;

    public TranslateClickListener(TranslationFragment owner, int k) { this.owner = owner; this.kind = k; }

    @Override
	public final void onClick(View view)
    {
    	switch (kind)
    	{
            case 0: // TranslationFragment
                String msg;
                if (owner.resultText.getText().toString().trim().isEmpty())
                {
                    msg = "No text available";
                }
                else
                {
                    FavoritesStore contextHelper = owner.contextHelper;
                    // Reads and rewrites the whole list under the key FavoritesFragment loads,
                    // with the new entry added at the end.
                    ArrayList<FavoriteModel> favoriteModels = contextHelper.getList("favoriteModelArrayList", FavoriteModel.class);
                    // The same spinner position indexes languageNames and languageCodes, so both
                    // arrays must line up with the spinner items. The id is the current
                    // millisecond time, and both texts are stored trimmed.
                    FavoriteModel favoriteModel = new FavoriteModel(String.valueOf(System.currentTimeMillis()), owner.languageNames[owner.sourceLangSpinner.getSelectedItemPosition()], owner.languageCodes[owner.sourceLangSpinner.getSelectedItemPosition()], owner.languageNames[owner.destLangSpinner.getSelectedItemPosition()], owner.languageCodes[owner.destLangSpinner.getSelectedItemPosition()], owner.sourceText.getText().toString().trim(), owner.resultText.getText().toString().trim(), owner.dateFormat.format(new Date()), System.currentTimeMillis());
                    favoriteModels.add(favoriteModel);
                    contextHelper.putList("favoriteModelArrayList", favoriteModels);
                    msg = "Added to Favorites";
                }
                owner.showToast(msg, Toast.LENGTH_LONG, Gravity.CENTER);
                break;
            default: // TranslationFragment
                // The keyboard is hidden before validation, even when the input turns out empty.
                BaseActivity.hideKeyboard(owner.hostActivity, false, null);
                if (owner.sourceText.getText().toString().trim().isEmpty())
                {
                    owner.showToast("Please enter some text", Toast.LENGTH_LONG, Gravity.CENTER);
                }
                else if (!owner.settings.getBoolean(owner.context, "isLanguageDownloadDialogShown"))
                {
                    // On the first translation only, the dialog is shown and translation starts
                    // from its OK button instead of directly.
                    new AlertDialog.Builder(owner.context)
                            .setTitle("Download Model")
                            .setMessage("If a translation model not available in your device then it will be downloaded first time. See status bar for download progress. Please keep internet on while downloading.")


                            // Specifying a listener allows you to take an action before dismissing the dialog.
                            // The dialog is automatically dismissed when a dialog button is clicked.
                            .setCancelable(false)
                            .setPositiveButton("OK", new DownloadDialogListener(owner))

                            .show();

                    // The flag is written as soon as the dialog shows, before OK is pressed. The
                    // dialog has only an OK button and cannot be cancelled.
                    owner.settings.putBoolean(owner.context, "isLanguageDownloadDialogShown", true);
                }
                else
                {
                    owner.translate();
                }
    	}
    }
}
