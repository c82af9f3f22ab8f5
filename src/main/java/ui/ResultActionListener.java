/*
 * Click listener that picks one of four actions from the host type given to its constructor. For
 * the main activity it delegates to ActivityActions, and for the dictionary screen it shares the
 * result as plain text. For settings it opens the store page of a fixed package id, and for
 * translation it copies the result to the clipboard. An empty result or a failed share or store
 * launch is reported through a toast rather than thrown.
 */
package ui;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import actions.ActivityActions;

import app.screens.DictionaryFragment;
import app.screens.SettingsFragment;
import app.screens.TranslationFragment;

import com.galrilix.language.translator.free.dictionary.MainDGActivity;

public final class ResultActionListener
        implements View.OnClickListener
{

    public final int action;
	public final Object host;

    @Override
	public final void onClick(View v)
	{
        // action is set only by the constructors below (0 main activity, 1 dictionary, 2 settings,
        // 3 translation), and each case casts host to that type.
        switch (action)
		{
            case 0: MainDGActivity activity=(MainDGActivity)host;    ActivityActions.handleClick(activity);          break;
            case 1:
						DictionaryFragment dictionaryFragment=(DictionaryFragment)host;
						// An empty result shows a toast and skips building the share intent;
						// whitespace-only text is not treated as empty here, unlike case 3.
						if (dictionaryFragment.resultView.getText().toString().isEmpty()) {
							dictionaryFragment.showToast("No result available", Toast.LENGTH_LONG, Gravity.CENTER);
						} else {
							try {
								Intent intent = new Intent(android.content.Intent.ACTION_SEND);
								intent.setType("text/plain");
								intent.putExtra(android.content.Intent.EXTRA_TEXT, dictionaryFragment.resultView.getText().toString());
								try {
									// The chooser lets the user pick the receiving app. If no
									// activity can take it, the inner catch shows a toast, while
									// the outer catch only prints failures from building the
									// intent.
									dictionaryFragment.startActivity(Intent.createChooser(intent, "choose one"));
								} catch (Exception exception) {
									exception.printStackTrace();
									dictionaryFragment.showToast("No app found to start share process", Toast.LENGTH_LONG, Gravity.CENTER);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

                    break;
            case 2: SettingsFragment settingsFragment=(SettingsFragment)host;
					try {
								settingsFragment.startActivity(new Intent(Intent.ACTION_VIEW,
									
										Uri.parse("market://details?id=" + "com.example.gpscamera")));
							} catch (Exception e) {
								Intent i = new Intent(Intent.ACTION_VIEW,
										Uri.parse("https://play.google.com/store/apps/details?id=" + "com.example.gpscamera" + "&hl=en"));
								// Falls back to the web store page only when some activity
								// resolves it; otherwise a toast is shown through the fragment's
								// context.
								if ((i.resolveActivity(settingsFragment.context.getPackageManager())) != null) {
									settingsFragment.startActivity(i);
								} else {
									Toast.makeText(settingsFragment.context, "No app found to open play store", Toast.LENGTH_LONG).show();
								}
							}

							break;
            case 3: TranslationFragment translationFragment = ((TranslationFragment) host);
                    String refString = "No result available";
                    // Trimming means text such as "   " counts as empty and shows "No result
                    // available", while the text actually copied is the untrimmed original.
                    if (!translationFragment.resultText.getText().toString().trim().isEmpty()) {
                        refString = "Result copied";
                        // The label carries the current time in milliseconds, so each copy gets a
                        // distinct label.
                        ClipData clip = ClipData.newPlainText("result"+ System.currentTimeMillis(), translationFragment.resultText.getText().toString());
                        translationFragment.clipboardManager.setPrimaryClip(clip);
                    }
                translationFragment.showToast(refString, Toast.LENGTH_LONG, Gravity.CENTER);
                break;
		}
	}

	public ResultActionListener(DictionaryFragment f) {
		this.action=1;
		this.host=f;
	}

	public ResultActionListener(SettingsFragment f){
		this.action=2;
		this.host=f;
	}

    public ResultActionListener(TranslationFragment f){
	        this.action=3;
	        this.host=f;
    }

    public ResultActionListener(MainDGActivity f){
		this.action=0;
		this.host=f;
	}

}
