/*
 * Click listener whose constructor chooses one of three actions. From the main activity it opens
 * the store page of a fixed package id, and from the settings fragment it opens a developer search
 * or the developer's web page. From the translation fragment it clears both the source and result
 * text fields. Store launches try the market: scheme first and fall back to the web site.
 */
package ui;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import app.screens.SettingsFragment;
import app.screens.TranslationFragment;

import com.galrilix.language.translator.free.dictionary.MainDGActivity;

public final class StoreLinkListener implements View.OnClickListener {

    public final Object host;
	public final int action;
	
	public StoreLinkListener(MainDGActivity f){
	this.action=0;
	
	this.host=f;
	}
	public StoreLinkListener(SettingsFragment fragment) {
		this.action=1;
		
		this.host=fragment;
		}
    public StoreLinkListener(TranslationFragment fragment){

        this.action=2;

        this.host=fragment;

    }
	   @Override
	    public final void onClick(View v) {

       // action 0 goes with a MainDGActivity host, 1 with a SettingsFragment and 2 with a
       // TranslationFragment, matching the casts in each case.
       switch(action){
		  
		   case 0: MainDGActivity activity=((MainDGActivity)host);
				   try {
					   activity.startActivity(new Intent(Intent.ACTION_VIEW,
							   Uri.parse("market://details?id=" + "com.example.compass")));
				   } catch (Exception e) {

					   Intent i = new Intent(Intent.ACTION_VIEW,
							   Uri.parse("https://play.google.com/store/apps/details?id=" + "com.example.compass" + "&hl=en"));
					   // The web fallback runs only when some activity can resolve it; otherwise
					   // the user sees a toast.
					   if ((i.resolveActivity(activity.getPackageManager())) != null) {
						   activity.startActivity(i);
					   } else {
						   Toast.makeText(activity.context, "No app found to open play store", Toast.LENGTH_LONG).show();
					   }
				   }


				   break;
			  
		  case 1: SettingsFragment settingsFragment=((SettingsFragment)host);
				  try {
					  // Searches the store by publisher name rather than opening a single app's
					  // page.
					  settingsFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + "Example+Developer")));
				  } catch (Exception e) {
					  Intent intent = new Intent(Intent.ACTION_VIEW);
					  intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=" + "Example+Developer"));
					  try {
						  settingsFragment.startActivity(intent);
					  } catch (Exception exception) {
						  settingsFragment.showToast("No app found to open play store", Toast.LENGTH_LONG, Gravity.CENTER);

					  }
				  }
        break;

          case 2: TranslationFragment translationFragment = ((TranslationFragment)host);
                          // Clears input and output together, so no earlier result is left beside
                          // an empty source.
                          translationFragment.sourceText.setText("");
                          translationFragment.resultText.setText("");
                  break;
		  
    }
	   }
}
