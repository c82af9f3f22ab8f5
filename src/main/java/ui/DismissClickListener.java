/*
 * Click listener that closes the main activity's exit dialog by calling dismiss on it, leaving the
 * activity itself open.
 */
package ui;

import android.view.View;

import com.galrilix.language.translator.free.dictionary.MainDGActivity;

public class DismissClickListener implements View.OnClickListener {

	public final MainDGActivity activity;

	public DismissClickListener(MainDGActivity activity)
	{ this.activity = activity; }

	@Override
	public void onClick(View view)
	{
		activity.exitDialog.dismiss();
	}
}
