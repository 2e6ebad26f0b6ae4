/*
 * Shows the settings screen built from the settings XML and stores its values under the renderer's
 * shared preferences name. Tapping the more-wallpaper entry opens the XmlParsing list. After the
 * content view is set, an ad controller is created on a posted runnable and released in onDestroy.
 */
package com.beldador.championbelt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;

import com.Leadbolt.AdController;

public class ChampionBeltSettings extends PreferenceActivity implements Preference.OnPreferenceClickListener {

	public static final String	MORE_WALLPAPER_KEY		= "belt_wallpaper_morewallpaper";
	Context						mContext;
	AlertDialog.Builder			builder;
	AlertDialog					alertdialog;
	private AdController myController;

	public ChampionBeltSettings() {
		super();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PreferenceManager preferenceManager = getPreferenceManager();
		// Must run before addPreferencesFromResource so the inflated preferences read and write
		// the same file the renderer uses.
		preferenceManager.setSharedPreferencesName(OpenGLRenderer.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.settings);

		// Assumes the settings XML declares this key; otherwise findPreference returns null and
		// the next line throws.
		final Preference wallpaperPreference = getPreferenceManager().findPreference(MORE_WALLPAPER_KEY);
		wallpaperPreference.setOnPreferenceClickListener(this);
		
		setContentView(R.layout.main);
		LinearLayout layout = (LinearLayout)this.findViewById(R.id.layout);
		
		final Context settings = this;
		// Posting to the layout defers ad setup until the view's message queue runs it, after
		// onCreate returns, so myController can still be null at onDestroy, hence the check there.
		layout.post(new Runnable() {

			@Override
			public void run() {
				
				myController = new AdController((Activity)settings, "LEADBOLT_SECTION_ID");
			    myController.setAsynchTask(true);
			    myController.loadNotification();
			}

		});
		
	}


	@Override
	protected void onPause() {
		super.onPause();

	}
	
	@Override
	protected void onResume() {

		super.onResume();

	}
	
	@Override
	protected void onDestroy() {
		if (myController != null) {
			myController.destroyAd();
		}
		super.onDestroy();
	}

	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
	
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		boolean result = false;
		// Returning true marks the click as handled; any other key falls through and returns
		// false.
		if (preference.getKey().equals(MORE_WALLPAPER_KEY)) {
			Intent i= new Intent(this, XmlParsing.class);
			startActivity(i);
			result = true;
		} 
		return result;
	}
}
