/*
 * A wallpaper settings screen that loads its preferences from a named preference file and copies
 * every change into the shared GamePrefs singleton, which the running wallpaper reads. On each
 * resume it reads an unlocked item count from that file and relabels locked entries in the hat,
 * glasses, eyes, background, scarf and cake lists. A change listener on each list rejects locked
 * choices and restores the previous value. A cake preference runs a timed baking progress chain
 * through a Handler, driven by bakeRunnable and paused or resumed with the activity. Ads are
 * loaded on creation, and leaving with the back button shows an exit ad from one of two networks
 * in turn.
 */
package com.torlarel.munchimo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.Random;

public class Settings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * Last accepted hat value, kept so a rejected locked choice can be put back; the five fields
	 * below do the same for their lists.
	 */
	private String hatValue;
	private String glassesValue;
	private String eyesValue;
	private String bgValue;
	private String scarfValue;
	private String cakeValue;
	private AdView adView;
	private InterstitialAd interstitialAd;

	/**
	 * Set true only when the StartApp ad has loaded, and checked before that network's exit ad is
	 * shown.
	 */
	private boolean adReceived;

	private Random random = new Random();
	private GameState gameState = GameState.getInstance();
	private StatusManager statusManager = StatusManager.getInstance();
	GameUtils log = GameUtils.getInstance();
	private GamePrefs settings = GamePrefs.getInstance();

	private Handler handler = new Handler();
	Preference cakePreference;
	/**
	 * Nineteen characters long, so the substring taken while baking (bakeProgress from 1 to 19)
	 * always fits.
	 */
	String progressDots = "* * * * * * * * * *";
	/**
	 * Counts bake ticks; zero means no bake has started, which is the only state in which a click
	 * on the cake starts one.
	 */
	int bakeProgress = 0;
	boolean baked = false;
	/**
	 * One slot per unlockable item, indexed in unlock order; refreshItemLists fills it from the
	 * saved count.
	 */
	boolean[] itemUnlocked = new boolean[29];
	/**
	 * Indexed by settings.curCake, so the order must match the cake list values "0" to "9" and the
	 * icon switches below.
	 */
	String[] cakeNames = { "Cake", "Chilli Cake", "Ogre Cake", "Baloon Cake", "Old Cake", "Rainbow Cake",
							"Thunder Cake", "Snow Cake", "V-day Cake", "Zombie Cake"};

	private StartAppAd startAppAd = new StartAppAd(this);

	private float progressFraction = 0f;
	/**
	 * Each run is one bake tick that reschedules itself every 150 ms until baked is true; onPause
	 * removes it and onResume posts it again.
	 */
	private Runnable bakeRunnable = new Runnable() {
		@Override
		public void run() {
			if (!baked) {
				if (cakePreference != null) {
					bakeProgress++;
					// Ticks 1 to 19 show a growing bar, e.g. tick 5 gives "Baking...* * *"; tick
					// 20 marks the cake ready, about three seconds after the click.
					if (bakeProgress < 20) {
						cakePreference.setTitle("Baking..." + progressDots.substring(0, bakeProgress));
					} else {
						cakePreference.setTitle(cakeNames[settings.curCake] + " is ready!");
						if (GameState.getInstance().wallpaperRunning) {
							SoundManager.getInstance().playOverlapping(16);
						}
						baked = true;
						// Stored in the shared StatusManager so the ready state outlasts this
						// activity and the next onCreate shows "is ready!" at once.
						statusManager.cakeReady = true;
					}
				}
				// Still posted on the tick that sets baked, so one more run follows, does nothing
				// and ends the chain.
				handler.postDelayed(this, 150);
			}
		}
	};

	@Override
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		// The DeviceDefault theme only exists from API 14, but this check uses 11; the theme is
		// set before super.onCreate so it applies when the views are built.
		if (Build.VERSION.SDK_INT > 10) {
			setTheme(android.R.style.Theme_DeviceDefault);
		} else {
			setTheme(android.R.style.Theme_Black);
		}
		super.onCreate(savedInstanceState);

		// The SDK is initialised before loadAd asks it for an ad.
		StartAppSDK.init(this, getString(R.string.startapp_dev_id), getString(R.string.startapp_app_id), false);
		loadAd();

		// Must come before addPreferencesFromResource, or the preferences would read and write the
		// default preference file instead of the one refreshItemLists and GamePrefs use.
		getPreferenceManager().setSharedPreferencesName(getString(R.string.pref_file));
		addPreferencesFromResource(R.xml.wallpaper_settings);
		setContentView(R.layout.main);

		// Every later edit reaches onSharedPreferenceChanged; onDestroy removes this registration.
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

		if (!SoundManager.getInstance().isLoaded()) {
			SoundManager.getInstance().load(this);
		}

		// Copies the running version into GamePrefs so the next savePrefs stores it.
		settings.appVersion = GameState.getInstance().versionCode;

		Preference sharePref = findPreference("cbp_share");
		sharePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference p) {
				shareApp();
				return true;
			}
		});

		/**************************** Ad Banner ****************************/
		// Look up the AdView as a resource and load a request.
		adView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// Flag in the shared GameState recording that this screen has been opened.
		gameState.settingsOpened = true;
		/**************************** Ad Banner ****************************/

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_id));
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void a() {
				super.a();
			}
		});
		AdRequest interstitialRequest = new AdRequest.Builder().build();
		// Loaded now so it may be ready by the time showExitAd checks isLoaded on back press.
		interstitialAd.loadAd(interstitialRequest);

		Preference interactInfoPref = findPreference("pref_interactiion_info");
		interactInfoPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference p) {
				final Dialog dialog = new Dialog(Settings.this);
				dialog.setContentView(R.layout.layout_interact_info);
				dialog.setTitle("Info about how to interact");
				dialog.setCancelable(true);

				// The dialog window is widened to the full screen width, since a plain Dialog
				// otherwise wraps its content.
				WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
				layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
				dialog.getWindow().setAttributes(layoutParams);

				Button exitButton = (Button) dialog.findViewById(R.id.interact_info_exit);
				exitButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
				return true;
			}
		});

		// Same pattern as the interaction dialog, with its own layout and exit button id.
		Preference soundVolumePref = findPreference("soundInfo");
		soundVolumePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference p) {
				final Dialog dialog = new Dialog(Settings.this);
				dialog.setContentView(R.layout.layout_sound_volume_info);
				dialog.setTitle("Sound volume");
				dialog.setCancelable(true);

				WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
				layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
				dialog.getWindow().setAttributes(layoutParams);

				Button exitButton = (Button) dialog.findViewById(R.id.sound_info__exit);
				exitButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
				return true;
			}
		});

		cakePreference = findPreference("pref_cake");
		// Picks the title from the shared ready flag, so a cake baked during an earlier visit
		// shows as ready.
		cakePreference.setTitle(statusManager.cakeReady ? cakeNames[settings.curCake] + " is ready!"
				: "Click to bake the " + cakeNames[settings.curCake] + "!");
		updateCakeIcon();
		cakePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference p) {
				if (!statusManager.cakeReady) {
					// A bake already in progress (bakeProgress above zero) ignores further clicks,
					// so only one tick chain runs at a time.
					if (bakeProgress == 0) {
						if (NetworkChecker.getInstance(Settings.this).isOnline(Settings.this)) {
							// Runs the first tick right away on the UI thread; later ticks come
							// through the handler.
							bakeRunnable.run();
						} else {
							// Dialog id 1 is the "Internet must be on" alert built in
							// onCreateDialog.
							showDialog(1);
						}
					}
					// Returns false in every case, so the click is not reported as handled.
					return false;
				}
				return false;
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Writes the GamePrefs mirror to storage when the screen leaves the foreground.
		settings.savePrefs(this);
		if (gameState.wallpaperRunning) {
			// Only while the wallpaper runs are the scene and HUD refreshed so new choices appear
			// at once.
			GameScene.getInstance().updateVisibility();
			PetHud.getInstance().updateVisuals();
		}
		startAppAd.onPause();
		// Stops the bake ticks while the screen is not visible. bakeProgress and baked keep their
		// values, and onResume starts the ticks again.
		handler.removeCallbacks(bakeRunnable);
	}

	@Override
	public void onResume() {
		super.onResume();
		GameUtils.getInstance().log("Settings-onResume");
		startAppAd.onResume();
		// Restarts only a bake that was begun and not finished.
		if (bakeProgress > 0 && !baked) {
			handler.postDelayed(bakeRunnable, 150);
		}
		// Runs on every resume, so an unlock count that changed while the screen was hidden is
		// picked up.
		refreshItemLists();
	}

	@Override
	protected void onDestroy() {
		// Undoes the registration from onCreate.
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// AppRedirection is started before the exit ad and before super.onBackPressed finishes
		// this activity.
		Intent i = new Intent(this, AppRedirection.class);
		startActivity(i);
		showExitAd();
		super.onBackPressed();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if (key.equals("cb_ss_transparent")) {
			settings.settingsButtonTransparent = sharedPreferences.getBoolean("cb_ss_transparent", false);
		}
		if (key.equals("lp_buttons")) {
			// List preferences store strings, so numeric settings are parsed; the second argument
			// is used only when the key is missing.
			settings.buttonPlacement = Integer.parseInt(sharedPreferences.getString("lp_buttons", "60"));
		}
		if (key.equals("cb_ss")) {
			settings.settingsShortcut = sharedPreferences.getBoolean("cb_ss", true);
		}
		if (key.equals("cb_touch")) {
			settings.touchEnabled = sharedPreferences.getBoolean("cb_touch", true);
		}
		if (key.equals("cbp_sound")) {
			settings.soundEnabled = sharedPreferences.getBoolean("cbp_sound", true);
		}
		if (key.equals("ilp_bg")) {
			settings.curBackground = Integer.parseInt(sharedPreferences.getString("ilp_bg", "0"));
		}
		if (key.equals("lp_sleepmode")) {
			settings.sleepingMode = Integer.parseInt(sharedPreferences.getString("lp_sleepmode", "1"));
		}
		if (key.equals("lp_awaketime")) {
			settings.awakeTime = Integer.parseInt(sharedPreferences.getString("lp_awaketime", "15"));
		}
		if (key.equals("ilp_hats")) {
			// Default "-1" for hats, glasses and scarfs, while eyes, background and cakes default
			// to "0".
			settings.curHat = Integer.parseInt(sharedPreferences.getString("ilp_hats", "-1"));
		}
		if (key.equals("ilp_glasses")) {
			settings.curGlasses = Integer.parseInt(sharedPreferences.getString("ilp_glasses", "-1"));
		}
		if (key.equals("ilp_scarfs")) {
			settings.curScarf = Integer.parseInt(sharedPreferences.getString("ilp_scarfs", "-1"));
		}
		if (key.equals("ilp_eyes")) {
			settings.curPupil = Integer.parseInt(sharedPreferences.getString("ilp_eyes", "0"));
		}
		if (key.equals("cb_idle_actions")) {
			settings.idleActions = sharedPreferences.getBoolean("cb_idle_actions", true);
		}
		if (key.equals("cb_fireflies")) {
			settings.fireflies = sharedPreferences.getBoolean("cb_fireflies", false);
		}
		if (key.equals("cb_snow")) {
			settings.snow = sharedPreferences.getBoolean("cb_snow", false);
		}
		if (key.equals("cb_shake")) {
			settings.shake = sharedPreferences.getBoolean("cb_shake", true);
		}
		if (key.equals("cb_pet")) {
			settings.pet = sharedPreferences.getBoolean("cb_pet", true);
		}
		if (key.equals("cb_funny")) {
			settings.funny = sharedPreferences.getBoolean("cb_funny", true);
		}
		if (key.equals("cb_scary")) {
			settings.scary = sharedPreferences.getBoolean("cb_scary", true);
		}
		if (key.equals("cb_food")) {
			settings.food = sharedPreferences.getBoolean("cb_food", true);
		}
		if (key.equals("cb_lough1")) {
			settings.lough1 = sharedPreferences.getBoolean("cb_lough1", true);
		}
		if (key.equals("cb_lough2")) {
			settings.lough2 = sharedPreferences.getBoolean("cb_lough2", true);
		}
		if (key.equals("lp_cakes")) {
			// Runs after the cake list listener has accepted the new value, which is why that
			// listener passes the value to setCakeIcon directly.
			settings.curCake = Integer.parseInt(sharedPreferences.getString("lp_cakes", "0"));
		}
	}

	/**
	 * gameState.adTurn alternates between networks: 0 shows the interstitial, 1 shows the StartApp
	 * ad. The counter only advances when an ad is actually shown. Example: adTurn 0 shows the
	 * interstitial and becomes 1; the next back press shows StartApp, giving 2, which wraps to 0.
	 */
	private void showExitAd() {
		if (gameState.adTurn == 0) {
			runOnUiThread(new Runnable() {
				public void run() {
					// If the interstitial has not loaded, nothing is shown and adTurn stays 0, so
					// the interstitial is tried again next time.
					if (interstitialAd != null && interstitialAd.isLoaded()) {
						interstitialAd.show();
						gameState.adTurn++;
						if (gameState.adTurn > 1) gameState.adTurn = 0;
					}
				}
			});
		} else {
			runOnUiThread(new Runnable() {
				public void run() {
					if (adReceived) {
						// StartAppAd.onBackPressed shows the StartApp exit ad.
						startAppAd.onBackPressed();
						gameState.adTurn++;
						if (gameState.adTurn > 1) gameState.adTurn = 0;
					}
				}
			});
		}
	}

	/**
	 * Asks for a StartApp ad once per onCreate; a failed load leaves adReceived false, so its turn
	 * in showExitAd shows nothing and adTurn stays at 1.
	 */
	private void loadAd() {
		startAppAd.loadAd(new AdEventListener() {
			@Override
			public void onReceiveAd(Ad ad) {
				adReceived = true;
			}

			@Override
			public void onFailedToReceiveAd(Ad ad) {
			}
		});
	}

	private void refreshItemLists() {
		// The unlocked item count decides which items can be chosen
		SharedPreferences sharedPref = getSharedPreferences(getString(R.string.pref_file), Context.MODE_PRIVATE);
		// Read straight from the file rather than through GamePrefs, so a count written there by
		// other code is seen.
		settings.unlockedItemCount = sharedPref.getInt("mUnlockedItemCount", 0);
		log.log("setPreferences");
		log.log("mUnlockedItemCount " + settings.unlockedItemCount);
		// Clears every slot first so items are marked only by the current count.
		for (int ix = 0; ix < itemUnlocked.length; ++ix) {
			itemUnlocked[ix] = false;
		}
		// Items unlock in index order: a count of 5 marks slots 0 to 4 true and leaves 5 to 28
		// false.
		for (int ix = 0; ix < settings.unlockedItemCount; ix++) {
			itemUnlocked[ix] = true;
			log.log("item " + ix + " is " + itemUnlocked[ix]);
		}

		// Hats
		// Construct hats list and link
		String[] hatNamesArray = getResources().getStringArray(R.array.hat_list_names);
		// For hats, each label sits one position after the value it gates; label 3 and value "2"
		// both depend on item 4.
		if (!itemUnlocked[4]) {
			hatNamesArray[3] = "<< Play to unlock >>";
		}
		if (!itemUnlocked[7]) {
			hatNamesArray[4] = "<< Play to unlock >>";
		}
		if (!itemUnlocked[12]) {
			hatNamesArray[5] = "<< Play to unlock >>";
		}
		if (!itemUnlocked[13]) {
			hatNamesArray[6] = "<< Play to unlock >>";
		}
		// Entries are replaced on every refresh while the entry values from the XML stay as they
		// are.
		final ListPreference hatPreference = (ListPreference) findPreference("ilp_hats");
		hatPreference.setEntries(hatNamesArray);
		// The value saved now is the one restored if the user picks a locked hat.
		hatValue = hatPreference.getValue();
		// Replaces any listener set on an earlier resume, so the checks always use the current
		// itemUnlocked array.
		hatPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
		    @Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {
		    	// This local hides the field of the same name, so the field is reached through
		    	// Settings.this.
		    	boolean itemUnlocked = true;
		    	if ((newValue.equals("2") && !Settings.this.itemUnlocked[4]) ||
		    			(newValue.equals("3") && !Settings.this.itemUnlocked[7]) ||
		    			(newValue.equals("4") && !Settings.this.itemUnlocked[12]) ||
		    			(newValue.equals("5") && !Settings.this.itemUnlocked[13])) {
		    		itemUnlocked = false;
					// Puts the old value back and returns false below, so the locked choice is
					// never kept.
					hatPreference.setValue(String.valueOf(hatValue));
			    	showUnlockDialog();
		    	} else {
		    		// Only accepted values become the new fallback for the next rejection.
		    		hatValue = newValue.toString();
		    	}
		        return itemUnlocked;
		    }
		});

		// Glasses
		String[] glassesListNames =getResources().getStringArray(R.array.glasses_list_names);
		// Glasses follow the hat pattern: label 3 matches value "2" and item 2.
		if (!itemUnlocked[2]) {
			glassesListNames[3] = "<< Play to unlock >>";
		}
		if (!itemUnlocked[18]) {
			glassesListNames[4] = "<< Play to unlock >>";
		}
		if (!itemUnlocked[27]) {
			glassesListNames[5] = "<< Play to unlock >>";
		}
		final ListPreference glassesPreference = (ListPreference) findPreference("ilp_glasses");
	    glassesPreference.setEntries(glassesListNames);
	    glassesValue = glassesPreference.getValue();
		glassesPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
		    @Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {
		    	boolean itemUnlocked = true;
		    	if ((newValue.equals("2") && !Settings.this.itemUnlocked[2]) ||
		    			(newValue.equals("3") && !Settings.this.itemUnlocked[18]) ||
		    			(newValue.equals("4") && !Settings.this.itemUnlocked[27])) {
		    		itemUnlocked = false;
					glassesPreference.setValue(String.valueOf(glassesValue));
			    	showUnlockDialog();
		    	} else {
		    		glassesValue = newValue.toString();
		    	}
		        return itemUnlocked;
		    }
		});

		// Eyes (pupils)
		String[] eyesListNames = getResources().getStringArray(R.array.eyes_list_names);
		// For eyes, label position equals value: label 3 and value "3" both depend on item 0.
		if (!itemUnlocked[0]) {
			eyesListNames[3] = "<< Play to unlock >>";
		}
		if (!itemUnlocked[9]) {
			eyesListNames[4] = "<< Play to unlock >>";
		}
		if (!itemUnlocked[19]) {
			eyesListNames[5] = "<< Play to unlock >>";
		}
		if (!itemUnlocked[22]) {
			eyesListNames[6] = "<< Play to unlock >>";
		}
		if (!itemUnlocked[23]) {
			eyesListNames[7] = "<< Play to unlock >>";
		}
		if (!itemUnlocked[24]) {
			eyesListNames[8] = "<< Play to unlock >>";
		}
		if (!itemUnlocked[28]) {
			eyesListNames[9] = "<< Play to unlock >>";
		}
		// Same rule as hats: restore the stored value and refuse the locked choice.
		final ListPreference eyesPreference = (ListPreference) findPreference("ilp_eyes");
		eyesPreference.setEntries(eyesListNames);
		eyesValue = eyesPreference.getValue();
		eyesPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
		    @Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {
		    	boolean itemUnlocked = true;
		    	if ((newValue.equals("3") && !Settings.this.itemUnlocked[0]) ||
		    			(newValue.equals("4") && !Settings.this.itemUnlocked[9]) ||
		    			(newValue.equals("5") && !Settings.this.itemUnlocked[19]) ||
		    			(newValue.equals("6") && !Settings.this.itemUnlocked[22]) ||
		    			(newValue.equals("7") && !Settings.this.itemUnlocked[23]) ||
		    			(newValue.equals("8") && !Settings.this.itemUnlocked[24]) ||
		    			(newValue.equals("9") && !Settings.this.itemUnlocked[28])) {
					eyesPreference.setValue(String.valueOf(eyesValue));
			    	showUnlockDialog();
		    		itemUnlocked = false;
		    	} else {
		    		eyesValue = newValue.toString();
		    	}
		        return itemUnlocked;
		    }
		});

		// Background
		String[] bgListNames = getResources().getStringArray(R.array.bg_list_names);
		// Backgrounds also use matching positions and values, label 3 and value "3" gated by item
		// 3.
		if (!itemUnlocked[3]) {
			bgListNames[3] = "<< Play to unlock >>";
		}
		if (!itemUnlocked[8]) {
			bgListNames[4] = "<< Play to unlock >>";
		}
		if (!itemUnlocked[11]) {
			bgListNames[5] = "<< Play to unlock >>";
		}
		if (!itemUnlocked[16]) {
			bgListNames[6] = "<< Play to unlock >>";
		}
		if (!itemUnlocked[17]) {
			bgListNames[7] = "<< Play to unlock >>";
		}
		if (!itemUnlocked[21]) {
			bgListNames[8] = "<< Play to unlock >>";
		}
		if (!itemUnlocked[26]) {
			bgListNames[9] = "<< Play to unlock >>";
		}
		final ListPreference bgPreference = (ListPreference) findPreference("ilp_bg");
		bgPreference.setEntries(bgListNames);
		bgValue = bgPreference.getValue();
		bgPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
		    @Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {
		    	boolean itemUnlocked = true;
		    	if ((newValue.equals("3") && !Settings.this.itemUnlocked[3]) ||
		    			(newValue.equals("4") && !Settings.this.itemUnlocked[8]) ||
		    			(newValue.equals("5") && !Settings.this.itemUnlocked[11]) ||
		    			(newValue.equals("6") && !Settings.this.itemUnlocked[16]) ||
		    			(newValue.equals("7") && !Settings.this.itemUnlocked[17]) ||
		    			(newValue.equals("8") && !Settings.this.itemUnlocked[21]) ||
		    			(newValue.equals("9") && !Settings.this.itemUnlocked[26])) {
		    		itemUnlocked = false;
					bgPreference.setValue(String.valueOf(bgValue));
			    	showUnlockDialog();

		    	} else {
		    		bgValue = newValue.toString();
		    	}
		        return itemUnlocked;
		    }
		});

		// Scarfs
		String[] scarfListNames = getResources().getStringArray(R.array.scarf_list_names);
		// Scarfs start at label 1, matched with value "0" and item 6; label 2 matches value "1"
		// and item 14.
		if (!itemUnlocked[6]) {
			scarfListNames[1] = "<< Play to unlock >>";
		}
		if (!itemUnlocked[14]) {
			scarfListNames[2] = "<< Play to unlock >>";
		}
		final ListPreference scarfPreference = (ListPreference) findPreference("ilp_scarfs");
		scarfPreference.setEntries(scarfListNames);
		scarfValue = scarfPreference.getValue();
		scarfPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
		    @Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {
		    	boolean itemUnlocked = true;
		    	if ((newValue.equals("0") && !Settings.this.itemUnlocked[6]) ||
		    			(newValue.equals("1") && !Settings.this.itemUnlocked[14])) {
		    		itemUnlocked = false;
		    		scarfPreference.setValue(String.valueOf(scarfValue));
		    		showUnlockDialog();
		    	} else {
		    		scarfValue = newValue.toString();
		    	}
		        return itemUnlocked;
		    }
		 });

		// Cakes
		String[] cakeListNames = getResources().getStringArray(R.array.cake_list_names);
		// Cakes keep the first four labels open; label 4 and value "4" depend on item 1, up to
		// label 9 and item 25.
		if (!itemUnlocked[1]) {
			cakeListNames[4] = "<< Play to unlock >>";
		}
		if (!itemUnlocked[5]) {
			cakeListNames[5] = "<< Play to unlock >>";
		}
		if (!itemUnlocked[10]) {
			cakeListNames[6] = "<< Play to unlock >>";
		}
		if (!itemUnlocked[15]) {
			cakeListNames[7] = "<< Play to unlock >>";
		}
		if (!itemUnlocked[20]) {
			cakeListNames[8] = "<< Play to unlock >>";
		}
		if (!itemUnlocked[25]) {
			cakeListNames[9] = "<< Play to unlock >>";
		}
		final ListPreference cakeListPreference = (ListPreference) findPreference("lp_cakes");
		cakeListPreference.setEntries(cakeListNames);
		cakeValue = cakeListPreference.getValue();
		cakeListPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
		    @Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {
		    	boolean itemUnlocked = true;
		    	if ((newValue.equals("4") && !Settings.this.itemUnlocked[1]) ||
		    			(newValue.equals("5") && !Settings.this.itemUnlocked[5]) ||
		    			(newValue.equals("6") && !Settings.this.itemUnlocked[10]) ||
		    			(newValue.equals("7") && !Settings.this.itemUnlocked[15]) ||
		    			(newValue.equals("8") && !Settings.this.itemUnlocked[20]) ||
		    			(newValue.equals("9") && !Settings.this.itemUnlocked[25])) {
		    		itemUnlocked = false;
					cakeListPreference.setValue(String.valueOf(cakeValue));
		    		showUnlockDialog();
		    	} else {
		    		cakeValue = newValue.toString();
		    		// The listener runs before the new value is stored, so the icon is set from
		    		// newValue rather than from settings.curCake.
		    		setCakeIcon(newValue);
		    		// newValue is a string from "0" to "9", parsed to pick the name; "2" gives
		    		// "Ogre Cake".
		    		String cakeName = cakeNames[Integer.parseInt(newValue.toString())];
					// Choosing another cake drops any finished or running bake: the shared flag is
					// cleared, pending ticks are removed and the counters reset.
					StatusManager.getInstance().cakeReady = false;
					handler.removeCallbacks(bakeRunnable);
					bakeProgress = 0;
					baked = false;
					// With cakeReady just cleared, the title becomes "Click to bake the ..." with
					// the new name, e.g. "Click to bake the Ogre Cake!".
					cakePreference.setTitle(StatusManager.getInstance().cakeReady ? cakeName + " is ready!"
							: "Click to bake the " + cakeName + "!");
		    	}
		        return itemUnlocked;
		    }
		});
	}

	/**
	 * Sets the icon from the stored settings.curCake; Preference.setIcon exists only from API 11,
	 * hence the SDK check and the lint suppression.
	 */
	@SuppressLint("NewApi")
	private void updateCakeIcon() {
		if (Build.VERSION.SDK_INT > 10) {
			// A value outside 0 to 9 matches no case and leaves the current icon.
			switch (settings.curCake) {
				case 0:
					cakePreference.setIcon(R.drawable.cake_icon);
					break;
				case 1:
					cakePreference.setIcon(R.drawable.chillicake_icon);
					break;
				case 2:
					cakePreference.setIcon(R.drawable.ogre_cake_icon);
					break;
				case 3:
					cakePreference.setIcon(R.drawable.cake_boloon);
					break;
				case 4:
					cakePreference.setIcon(R.drawable.cake_old);
					break;
				case 5:
					cakePreference.setIcon(R.drawable.cake_rainbow);
					break;
				case 6:
					cakePreference.setIcon(R.drawable.cake_thunder);
					break;
				case 7:
					cakePreference.setIcon(R.drawable.cake_snow);
					break;
				case 8:
					cakePreference.setIcon(R.drawable.cake_vday);
					break;
				case 9:
					cakePreference.setIcon(R.drawable.cake_zombie);
					break;
			}
		}
	}

	@SuppressLint("NewApi")
	private void setCakeIcon(Object key) {
		if (Build.VERSION.SDK_INT > 10) {
			if (key.equals("0")) cakePreference.setIcon(R.drawable.cake_icon);
			else if (key.equals("1")) cakePreference.setIcon(R.drawable.chillicake_icon);
			else if (key.equals("2")) cakePreference.setIcon(R.drawable.ogre_cake_icon);
			else if (key.equals("3")) cakePreference.setIcon(R.drawable.cake_boloon);
			else if (key.equals("4")) cakePreference.setIcon(R.drawable.cake_old);
			else if (key.equals("5")) cakePreference.setIcon(R.drawable.cake_rainbow);
			else if (key.equals("6")) cakePreference.setIcon(R.drawable.cake_thunder);
			else if (key.equals("7")) cakePreference.setIcon(R.drawable.cake_snow);
			else if (key.equals("8")) cakePreference.setIcon(R.drawable.cake_vday);
			else if (key.equals("9")) cakePreference.setIcon(R.drawable.cake_zombie);
		}
	}

	/**
	 * Shares a Play Store link built from the app_package string through the system chooser.
	 */
	private void shareApp() {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getString(R.string.app_package));
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out my new live wallpaper <3");
		startActivity(Intent.createChooser(sendIntent, "Share via"));
	}

	/**
	 * Offers to launch the game when its package is installed (dialog 2) and to install it
	 * otherwise (dialog 3).
	 */
	private void showUnlockDialog() {
		if (isPackageInstalled(getString(R.string.munchi_mo_game_package), getBaseContext())) {
			showDialog(2);
		} else {
			showDialog(3);
		}
	}

	 @Override
	 protected Dialog onCreateDialog(int id) {
	     switch (id) {
	         case 1:
	             AlertDialog.Builder internetBuilder = new AlertDialog.Builder(this);
	             internetBuilder.setTitle("Internet conection");
	             internetBuilder.setMessage("Internet must be on!");
	             internetBuilder.setCancelable(true);
	             // DismissListener closes the dialog and is shared by all three negative buttons.
	             internetBuilder.setNegativeButton("Back", new DismissListener());
	             AlertDialog internetDialog = internetBuilder.create();
	             internetDialog.show();
	             break;
	         case 2:
	             AlertDialog.Builder launchBuilder = new AlertDialog.Builder(this);
	             launchBuilder.setTitle("Munchi Mo Game");
	             launchBuilder.setMessage("Play Munchi Mo Game to unlock item?");
	             launchBuilder.setCancelable(true);
	             // LaunchGameListener is reached only from dialog 2, which showUnlockDialog offers
	             // only when the game package is installed.
	             launchBuilder.setPositiveButton("OK", new LaunchGameListener());
	             launchBuilder.setNegativeButton("Cancel", new DismissListener());
	             AlertDialog launchDialog = launchBuilder.create();
	             launchDialog.show();
	             break;
	         case 3:
	             AlertDialog.Builder installBuilder = new AlertDialog.Builder(this);
	             installBuilder.setTitle("Munchi Mo Game");
	             installBuilder.setMessage("Install and play Munchi Mo Game to unlock items?");
	             installBuilder.setCancelable(true);
	             installBuilder.setPositiveButton("OK", new InstallGameListener());
	             installBuilder.setNegativeButton("Cancel", new DismissListener());
	             AlertDialog alertDialog = installBuilder.create();
	             alertDialog.show();
	             break;
	     }
	     return super.onCreateDialog(id);
	 }

	private final class LaunchGameListener implements DialogInterface.OnClickListener {
		 @Override
		 public void onClick(DialogInterface dialog, int which) {
			// Asks the package manager for the game's launcher intent and starts it.
			Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getString(R.string.munchi_mo_game_package));
			startActivity(launchIntent);
		 }
	}

	private final class InstallGameListener implements DialogInterface.OnClickListener {
		 @Override
		 public void onClick(DialogInterface dialog, int which) {
			 String appPackage = getString(R.string.munchi_mo_game_package);
			 // Opens the game's Play Store page through an ACTION_VIEW intent on the web URL.
			 String url = "https://play.google.com/store/apps/details?id=" + appPackage;
			 Intent i = new Intent(Intent.ACTION_VIEW);
			 i.setData(Uri.parse(url));
			 startActivity(i);
		 }
	}

	private final class DismissListener implements DialogInterface.OnClickListener {
		 @Override
		 public void onClick(DialogInterface dialog, int which) {
			 dialog.dismiss();
		 }
	}

	private boolean isPackageInstalled(String packagename, Context context) {
		// getPackageInfo throws NameNotFoundException for a package that is not installed, so the
		// catch gives the false result.
		PackageManager pm = context.getPackageManager();
		try {
		    pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
		    return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
