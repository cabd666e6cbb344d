/*
 * Shows the wallpaper's settings screen from an XML resource and keeps three values in default
 * shared preferences: the selected video, a double-tap shortcut switch and a sound switch.
 * onCreate loads the stored values into the widgets and attaches listeners that write each change
 * back under the same keys the wallpaper service reads. The video list shows its stored value as
 * summary when opened and the matching entry label after a change. An AdsManager is created in
 * onCreate and follows the activity's pause, resume and destroy calls.
 */
package com.jalbeza.app.talking_goat.wallpaper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.util.Log;

import com.camocode.android.ads.AdsManager;
import com.camocode.android.crosspromo.AdLocations;
import com.camocode.android.crosspromo.DownloadAdsRx;
import com.jalbeza.app.talking_goat.Const;
import com.jalbeza.app.talking_goat.R;
import com.jalbeza.app.talking_goat.preferences.CustomListPreference;

public class VideoPreferenceActivity extends PreferenceActivity implements Const {

	/**
	 * Set when the activity is started with the skip-ads action that the wallpaper's double-tap
	 * shortcut sends.
	 */
	private boolean mSkipAds = false;
	private SharedPreferences prefs;
	private AdsManager adsManager;

	protected void loadInterstitialEnd() {
		Log.d("AdsWrapper", "Finish activity");
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back does not use the default handling; it goes through loadInterstitialEnd, which only
		// logs and finishes.
		loadInterstitialEnd();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adsManager = new AdsManager(this);

		prefs = PreferenceManager.getDefaultSharedPreferences(this
				.getApplicationContext());
		addPreferencesFromResource(R.xml.wallpapper_settings);

		Intent intent = getIntent();
		String action = intent.getAction();

		// getAction returns null when the activity is launched without an action, so that is
		// checked before equals.
		if (action != null
				&& action.equals("com.jalbeza.app.talkingpuppy.wallpaper.SKIP_ADS")) {
			mSkipAds = true;
		}

		ListPreference selectPreference = (CustomListPreference) getPreferenceScreen()
				.findPreference("select_video");
		selectPreference
				.setOnPreferenceChangeListener(selectVideoPreferenceListener);

		String selectedVideo = prefs.getString("PREF_SELECTED_VIDEO", "Background 1");
		selectPreference.setSummary(selectedVideo);

		// Finds the position of the stored value among the entry values so the list shows it
		// checked; with entry values {"Background 1", "Background 2"} and "Background 2" stored,
		// index ends at 1.
		CharSequence[] entryValues = selectPreference.getEntryValues();
		int index = 0;
		for (int i = 0, n = entryValues.length; i < n; ++i) {
			if (entryValues[i].toString().equals(selectedVideo))
				break;
			++index;
		}
		selectPreference.setValueIndex(index);

		PreferenceCategory target = (PreferenceCategory) getPreferenceScreen()
				.findPreference("recommendedApps");
		DownloadAdsRx downloadAdsRx = new DownloadAdsRx(target, this,
				AdLocations.wallapaper_settings);

		// prefSettingsShortcut
		Preference findPreferenceShortcut = this.getPreferenceScreen()
				.findPreference("prefSettingsShortcut");
		// The stored state becomes the switch's default; the listener writes each change to the
		// same key, and returning true lets the preference accept it.
		findPreferenceShortcut.setDefaultValue(prefs.getBoolean(
				"prefSettingsShortcut", true));
		findPreferenceShortcut
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
					@Override
					public boolean onPreferenceChange(Preference preference,
							Object newValue) {
						prefs.edit().putBoolean("prefSettingsShortcut",
								(Boolean) newValue).apply();
						return true;
					}
				});

		// prefSettingsSound
		Preference findPreferenceSound = this.getPreferenceScreen()
				.findPreference("prefSettingsSound");
		findPreferenceSound.setDefaultValue(prefs.getBoolean(
				"prefSettingsSound", false));
		findPreferenceSound
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
					@Override
					public boolean onPreferenceChange(Preference preference,
							Object newValue) {
						prefs.edit().putBoolean("prefSettingsSound",
								(Boolean) newValue).apply();
						return true;
					}
				});
	}

	/**
	 * Walks entries and entry values in parallel and sets as summary the entry whose value matches
	 * newValue ignoring case, or an empty summary if none matches; values {"a","b"}, entries
	 * {"First","Second"} and "B" give "Second".
	 */
	private void setLabelForCutomListPreferenece(Preference preference,
			Object newValue) {
		ListPreference customListPreference = (ListPreference) preference;
		CharSequence[] values = customListPreference.getEntryValues();
		CharSequence[] entries = customListPreference.getEntries();

		String val = "";
		for (int i = 0; i < entries.length; i++) {
			CharSequence entry = entries[i];
			CharSequence value = values[i];

			Log.i("talking_goat", "Setting: " + entry + " val: " + value);

			if (value.toString().equalsIgnoreCase(newValue.toString())) {
				val = entry.toString();
				break;
			}
		}

		preference.setSummary(val);
	}

	/**
	 * Saves the chosen value, which the wallpaper reads on its next visibility change, then
	 * updates the summary.
	 */
	private Preference.OnPreferenceChangeListener selectVideoPreferenceListener = new Preference.OnPreferenceChangeListener() {
		@Override
		public boolean onPreferenceChange(Preference preference, Object newValue) {
			Log.d("talking_goat", "New Value: " + newValue);
			prefs.edit().putString("PREF_SELECTED_VIDEO", newValue.toString())
					.apply();
			setLabelForCutomListPreferenece(preference, newValue);
			return true;
		}
	};

	@Override
	public void onDestroy() {
		// Ads hooks run before the superclass call on pause and destroy, and after it on resume.
		adsManager.onDestroy(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		adsManager.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adsManager.onResume(this);
	}
}
