/*
 * Drives the Settings activity through its preference list and dialogs. It covers mirroring a
 * change and saving on pause, locked items and the unlock prompts, baking a cake online, the image
 * list, sharing, the info dialogs and leaving with back. Helpers open the activity, tap a
 * preference's row, pick a value from a list dialog and read the latest alert's message. idle
 * advances the main looper so posted work and timers run.
 */
package com.torlarel.munchimo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	ActivityController<Settings> controller;
	Settings activity;

	@Before
	public void setUp() throws Exception {
		TestWallpaper.resetApp();
	}

	void open() {
		// Builds and sets up a new activity on each call, replacing both controller and activity.
		controller = Robolectric.buildActivity(Settings.class).setup();
		activity = controller.get();
	}

	/** Taps the preference's row in the settings list. */
	void click(String key) {
		ListView list = activity.getListView();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Rows are matched by identity with the preference object, so the key must name a
			// preference present in the list.
			if (adapter.getItem(i) == activity.findPreference(key)) {
				list.performItemClick(null, i, adapter.getItemId(i));
				return;
			}
		}
		fail("no row " + key);
	}

	/** Opens the list's dialog and taps the value's row (the dismiss the list posts to its window is done here); true when kept. */
	boolean choose(String key, String value) {
		click(key);
		ListPreference preference = (ListPreference) activity.findPreference(key);
		// The row comes from the preference's value list; a value not in that list gives -1.
		int row = preference.findIndexOfValue(value);
		AlertDialog dialog = (AlertDialog) preference.getDialog();
		dialog.getListView().performItemClick(null, row, row);
		// Dismissing and idling runs what the tap posted before the value is read.
		dialog.dismiss();
		idle(0);
		// False means the preference refused the value and kept its old one.
		return value.equals(preference.getValue());
	}

	static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void changeIsMirroredAndSavedOnLeaving() throws Exception {
		TestWallpaper.portrait();
		open();
		// A non-zero height and some child rows show the list was laid out.
		assertTrue(activity.getListView().getHeight() > 0);
		assertTrue(activity.getListView().getChildCount() > 0);
		CheckBoxPreference snow = (CheckBoxPreference) activity.findPreference("cb_snow");
		assertFalse(snow.isChecked());
		// Ticking snow changes the checkbox and GamePrefs at once, but the stored flag and the
		// snow sprite stay unchanged until pause.
		click("cb_snow");
		assertTrue(snow.isChecked());
		assertTrue(GamePrefs.getInstance().snow);
		assertFalse(TestWallpaper.prefs().getBoolean("mSnow", false));
		assertFalse(GameScene.getInstance().snowfall.particles[0].sprite.g_());
		// Pausing saves the flag and applies it to the scene.
		controller.pause();
		assertTrue(TestWallpaper.prefs().getBoolean("mSnow", false));
		assertTrue(GameScene.getInstance().snowfall.particles[0].sprite.g_());
	}

	@Test
	public void lockedItemIsRefusedWithUnlockDialogUntilUnlocked() {
		// Zero unlocked items lock row 3. Value "1" is row 2 in the image-list test, so value "2"
		// is row 3.
		TestWallpaper.prefs().edit().putInt("mUnlockedItemCount", 0).commit();
		open();
		ListPreference hats = (ListPreference) activity.findPreference("ilp_hats");
		assertEquals("<< Play to unlock >>", hats.getEntries()[3]);
		assertFalse(choose("ilp_hats", "2"));
		assertEquals("-1", hats.getValue());
		// Without the game installed, the refusal asks to install it; once the package is
		// installed it only asks to play.
		assertEquals("Install and play Munchi Mo Game to unlock items?", message());
		PackageInfo game = new PackageInfo();
		game.packageName = activity.getString(R.string.munchi_mo_game_package);
		shadowOf(activity.getPackageManager()).installPackage(game);
		assertFalse(choose("ilp_hats", "2"));
		assertEquals("Play Munchi Mo Game to unlock item?", message());
		controller.pause();
		// Raising the count to 29 while paused and then resuming relabels row 3 and lets the pick
		// through, which sets curHat to 2.
		TestWallpaper.prefs().edit().putInt("mUnlockedItemCount", 29).commit();
		controller.resume();
		assertEquals("Cowboy Hat", hats.getEntries()[3]);
		assertTrue(choose("ilp_hats", "2"));
		assertEquals(2, GamePrefs.getInstance().curHat);
	}

	@Test
	public void onlineClickBakesTheCakeAndOfflineAsksForInternet() throws Exception {
		TestWallpaper wallpaper = TestWallpaper.portrait();
		// cakeReady is cleared, so the bake must set it again.
		StatusManager.getInstance().cakeReady = false;
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, isOnline is false, so the click only shows the prompt and the
		// title stays as it was.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		open();
		assertFalse(NetworkChecker.getInstance(activity).isOnline(activity));
		click("pref_cake");
		assertEquals("Internet must be on!", message());
		android.preference.Preference cake = activity.findPreference("pref_cake");
		assertEquals("Click to bake the Cake!", cake.getTitle());
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		click("pref_cake");
		// The bake starts with one star. After three 150 ms steps the title reads "Baking...* * "
		// and the cake is not ready yet.
		assertEquals("Baking...*", cake.getTitle());
		for (int i = 0; i < 3; i++) idle(150);
		assertEquals("Baking...* * ", cake.getTitle());
		assertFalse(StatusManager.getInstance().cakeReady);
		// 450 ms plus 2650 ms, 3.1 s in all, brings "Cake is ready!", sets cakeReady and plays
		// sound 16 on the wallpaper.
		idle(2650);
		assertEquals("Cake is ready!", cake.getTitle());
		assertTrue(StatusManager.getInstance().cakeReady);
		assertTrue(wallpaper.played(16));
		int oldIcon = shadowOf(cake.getIcon()).getCreatedFromResId();
		// Choosing cake 1 renames the preference, changes its icon from cake_icon to
		// chillicake_icon and clears cakeReady.
		assertTrue(choose("lp_cakes", "1"));
		assertEquals("Click to bake the Chilli Cake!", cake.getTitle());
		assertFalse(StatusManager.getInstance().cakeReady);
		assertEquals(R.drawable.cake_icon, oldIcon);
		assertEquals(R.drawable.chillicake_icon, shadowOf(cake.getIcon()).getCreatedFromResId());
		click("pref_cake");
		assertEquals("Baking...*", cake.getTitle());
		// Switching to cake 2 during a bake leaves no ready cake 3.1 s later, and the title asks
		// to bake the new cake.
		assertTrue(choose("lp_cakes", "2"));
		idle(3100);
		assertEquals("Click to bake the Ogre Cake!", cake.getTitle());
		assertFalse(StatusManager.getInstance().cakeReady);
	}

	@Test
	public void imageListShowsImagesAndChecksCurrentEntry() {
		open();
		ListPreference hats = (ListPreference) activity.findPreference("ilp_hats");
		// With value "1" stored, the reopened dialog checks row 2 only.
		assertTrue(choose("ilp_hats", "1"));
		click("ilp_hats");
		ListView list = ((AlertDialog) hats.getDialog()).getListView();
		ListAdapter adapter = list.getAdapter();
		// There are seven rows, each with a drawable, its entry text and a check.
		assertEquals(7, adapter.getCount());
		for (int i = 0; i < adapter.getCount(); i++) {
			android.view.View row = adapter.getView(i, null, list);
			assertNotNull(((ImageView) row.findViewById(R.id.image)).getDrawable());
			CheckedTextView check = row.findViewById(R.id.check);
			assertEquals(hats.getEntries()[i], check.getText());
			assertEquals(i == 2, check.isChecked());
		}
	}

	@Test
	public void shareOpensChooserWithStoreLink() {
		open();
		click("cbp_share");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared text must carry the store page with this package's id.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.torlarel.munchimo"));
	}

	@Test
	public void infoDialogsOpenAndCloseWithTheirButtons() {
		open();
		// Each pair is a preference key and the id of its dialog's exit button, kept as text so
		// one loop serves both.
		String[][] dialogs = { { "pref_interactiion_info", "" + R.id.interact_info_exit }, { "soundInfo", "" + R.id.sound_info__exit } };
		for (String[] d : dialogs) {
			click(d[0]);
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			dialog.findViewById(Integer.parseInt(d[1])).performClick();
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void backStartsLauncherScreenAndFinishes() {
		open();
		// Back opens the launcher screen, finishes Settings and leaves adTurn at 0.
		activity.onBackPressed();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(AppRedirection.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		assertEquals(0, GameState.getInstance().adTurn);
	}
}
