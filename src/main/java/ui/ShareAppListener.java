/*
 * Click listener with two behaviours chosen by its constructor. From the main activity it opens
 * the store page of a fixed package id. From the settings fragment it sends a plain-text share
 * with the app name and a store link to this app. A failed store launch or share ends in a "No app
 * found" toast.
 */
package ui;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import app.screens.SettingsFragment;

import com.galrilix.language.translator.free.dictionary.MainDGActivity;
import com.galrilix.language.translator.free.dictionary.R;

public final class ShareAppListener implements View.OnClickListener{

    public final Object host;
	public final int action;

	public ShareAppListener(MainDGActivity f){
	this.action=0;
	this.host=f;
	}

	public ShareAppListener(SettingsFragment fragment) {
		this.action=1;
		this.host=fragment;
		}

	   @Override
	   public final void onClick(View view) {

       switch(action){
		   
		   case 0: MainDGActivity activity=((MainDGActivity)host);
				   try {
					   activity.startActivity(new Intent(Intent.ACTION_VIEW,

							   Uri.parse("market://details?id=" + "com.example.gpscamera")));


				   } catch (Exception e) {
					   Intent i = new Intent(Intent.ACTION_VIEW,
							   Uri.parse("https://play.google.com/store/apps/details?id=" + "com.example.gpscamera" + "&hl=en"));
					   // The web fallback starts only if some activity resolves it, so a device
					   // without any handler shows a toast instead of throwing.
					   if ((i.resolveActivity(activity.getPackageManager())) != null) {
						   activity.startActivity(i);
					   } else {
						   Toast.makeText(activity.context, "No app found to open play store", Toast.LENGTH_LONG).show();
					   }
				   }
				   
				   
				   break;
				   
		   case 1: SettingsFragment settingsFragment=((SettingsFragment)host);
					try {
							Intent intent = new Intent(android.content.Intent.ACTION_SEND);
							intent.setType("text/plain");
							intent.putExtra(android.content.Intent.EXTRA_SUBJECT, settingsFragment.getResources().getString(R.string.app_name));
							// The shared text is the app name, a blank line, then the web store
							// details link for this app's package name; the app name is also sent
							// as the subject.
							String text = settingsFragment.getResources().getString(R.string.app_name) + "\n\n";
							text = text + "https://play.google.com/store/apps/details?id=" + settingsFragment.context.getPackageName();
							intent.putExtra(android.content.Intent.EXTRA_TEXT, text);
							try {
								settingsFragment.startActivity(Intent.createChooser(intent, "choose one"));
							} catch (Exception exception) {
								// A failed chooser launch is caught here and reported to the user,
								// while the outer catch only logs exceptions from building the
								// intent.
								settingsFragment.showToast("No app found to start share process", Toast.LENGTH_LONG, Gravity.CENTER);

							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						break;

		  
    }
	   }
	   }
