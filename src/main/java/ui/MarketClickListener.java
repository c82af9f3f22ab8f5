/*
 * Click listener that opens this app's own store page through a market: intent. If starting that
 * throws, it opens the web store page for the same package name instead.
 */
package ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galrilix.language.translator.free.dictionary.MainDGActivity;

public class MarketClickListener implements View.OnClickListener {

	public final MainDGActivity activity;

	public MarketClickListener(MainDGActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		try {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + activity.getPackageName()));
			activity.startActivity(intent);
		} catch (Exception e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id="
							+ activity.getPackageName())));
		}
	}
}
