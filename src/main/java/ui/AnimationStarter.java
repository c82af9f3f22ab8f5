/*
 * Runnable that, each time it runs, starts the activity's upgradeAnimation on its upgradeButton.
 */
package ui;

import com.galrilix.language.translator.free.dictionary.MainDGActivity;

public class AnimationStarter implements Runnable {

	public final MainDGActivity activity;

	public AnimationStarter(MainDGActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
        activity.upgradeButton.startAnimation(activity.upgradeAnimation);
	}
}
