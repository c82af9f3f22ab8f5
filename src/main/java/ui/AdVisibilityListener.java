/*
 * Ad callbacks that adjust the main activity's views: a failed ad hides both exitAdView and the
 * sponsored label, while a shown ad reveals only the label.
 */
package ui;

import android.view.View;

import adsdk.AdListener;

import com.galrilix.language.translator.free.dictionary.MainDGActivity;

public class AdVisibilityListener extends AdListener {

	public final MainDGActivity activity;

	public AdVisibilityListener(MainDGActivity activity)
	{ this.activity = activity; }

	@Override
	public void onAdFailed(int errorCode) {
		activity.exitAdView.setVisibility(View.GONE);
		activity.sponsoredTextView.setVisibility(View.GONE);

	}

	@Override
	public void onAdShown() {
        activity.sponsoredTextView.setVisibility(View.VISIBLE);
	}

}
