/*
 * Base activity that caches its context, resources, a SettingsStore and the support fragment
 * manager in onCreate for subclasses to use. It also records the screen width in DisplayInfo on
 * every resume. It keeps at most one of its own toasts on screen and routes ad reset and dismissal
 * callbacks into a single onAdClosed hook.
 */
package ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.AppDGController;

import common.DisplayInfo;
import common.SettingsStore;

import compat.CompatActivity;

import java.text.DecimalFormat;

import startup.Bootstrap;

public class BaseActivity extends CompatActivity implements AppDGController.AdCallback
{
	public SettingsStore helper;
	public Context context;
	public Resources resources;

    public Toast toast;

	public FragmentManager fragmentManager;

	static {
		new DecimalFormat("00");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stores the activity itself as the context, which showToast later uses to build toasts.
		context = BaseActivity.this;
        new Bootstrap();
		getIntent().getExtras();
		 resources = getResources();
		helper = new SettingsStore();
		fragmentManager = getSupportFragmentManager();
	}

	public static void hideKeyboard(Activity activity, boolean requiredFindById, Dialog dia)
	{
		InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
					if (requiredFindById) {
						throw new NullPointerException();
					}
					// Hide the keyboard of a focused text field, otherwise keep it hidden for the window
					View currentFocusedView = activity.getCurrentFocus();
					// Only an EditText with a live window token has its keyboard hidden directly;
					// otherwise the window's soft input mode is set to stay hidden.
					if (currentFocusedView != null && currentFocusedView.getWindowToken() != null && EditText.class.isAssignableFrom(currentFocusedView.getClass())) {

						inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);

					} else {
						activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The toolbar home (up) button finishes this activity and reports the item as handled.
		if (item.getItemId() == android.R.id.home) {

			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);

	}

	@Override
	public void onPause()
	{
	    super.onPause();
	}

	@Override
	public void onResume()
	{
	    super.onResume();

        Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
               Point point = new Point();
				display.getSize(point);
	    // Refreshed on every resume, so a rotation or display change is reflected the next time
	    // the activity comes to the front.
	    DisplayInfo.screenWidth = point.x;
	}

    public void showToast(String message, int toastLength, int anchorGravity)
	{
        // Cancelling the previous toast makes a new message replace it at once rather than queue
        // behind it.
        if (toast != null)
            toast.cancel();

        toast = Toast.makeText(context, message, toastLength);
	    toast.setGravity(anchorGravity, 0, 0);
	    toast.show();
	}

    /**
     * Empty hook for subclasses to override; onAdsReset and onAdDismissed both end up here.
     */
    public void onAdClosed() {}

    public void onAdOpened() {}

    @Override
    public void onAdsReset() {
        onAdClosed();
    }

    @Override
    public void onAdDismissed() {
        onAdClosed();
    }
}
