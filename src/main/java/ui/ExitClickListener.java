/*
 * Click listener that calls finishAffinity, finishing the main activity together with the
 * activities below it in the task that share its affinity.
 */
package ui;

import android.view.View;

import com.galrilix.language.translator.free.dictionary.MainDGActivity;

public class ExitClickListener implements View.OnClickListener {

	public final MainDGActivity activity;

	public ExitClickListener(MainDGActivity activity)
	{ this.activity = activity; }

	@Override
	public void onClick(View view)
	{
		activity.finishAffinity();
	}

}
