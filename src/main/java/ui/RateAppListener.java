/*
 * Click listener whose behaviour is fixed by its constructor. Built with the main activity, it
 * opens the store page of a fixed package id; built with the settings fragment, it opens this
 * app's own store page. Both try a market: intent first, then the web page, then a "No app found"
 * toast.
 */
package ui;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import app.screens.SettingsFragment;

import com.galrilix.language.translator.free.dictionary.MainDGActivity;

public final class RateAppListener implements View.OnClickListener {

    public final Object host;
	public final int action;
	
	public RateAppListener(MainDGActivity f){
	this.action=0;
	
	this.host=f;
	}
	public RateAppListener(SettingsFragment fragment) {
		this.action=1;
		
		this.host=fragment;
		}
    
	   @Override
	    public final void onClick(View v) {

       // action 0 pairs with a MainDGActivity host and 1 with a SettingsFragment; the casts below
       // rely on that pairing.
       switch(action){
		  
		   case 0: MainDGActivity activity=((MainDGActivity)host);
					try {
						activity.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + "com.example.altimeter")));
					} catch (Exception e) {
						Intent i = new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id=" + "com.example.altimeter" + "&hl=en"));
						// Checks for a handling activity before starting the web intent, so a
						// device with neither store nor browser gets a toast instead of an
						// exception.
						if ((i.resolveActivity(activity.getPackageManager())) != null) {
							activity.startActivity(i);
						} else {
							Toast.makeText(activity.context, "No app found to open play store", Toast.LENGTH_LONG).show();
						}
					}


				   break;
			  
		  case 1: SettingsFragment settingsFragment=((SettingsFragment)host);
			       
				   try {
					   settingsFragment.startActivity(new Intent(Intent.ACTION_VIEW,
							   Uri.parse("market://details?id=" + settingsFragment.context.getPackageName())));
				   } catch (Exception e) {
					   Intent i = new Intent(Intent.ACTION_VIEW,
							   Uri.parse("https://play.google.com/store/apps/details?id=" + settingsFragment.context.getPackageName()));
					   // Unlike the activity branch, this one starts the web intent directly and
					   // shows the toast only if that start throws.
					   try {
						   settingsFragment.startActivity(i);
					   } catch (Exception exception) {
						   settingsFragment.showToast("No app found to open play store", Toast.LENGTH_LONG, Gravity.CENTER);

					   }
				   }

				   break;
        
		  
    }
	   }
}
