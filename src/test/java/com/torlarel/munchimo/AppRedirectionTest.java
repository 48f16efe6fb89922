/*
 * Drives the launcher activity under Robolectric: it checks the greeting, then checks each of the
 * two buttons for the activity it starts and for the screen finishing after the click.
 */
package com.torlarel.munchimo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppRedirectionTest {
	AppRedirection activity;

	@Before
	public void setUp() throws Exception {
		// Resets the app's shared state so each test starts from defaults, then builds the
		// activity through its full setup.
		TestWallpaper.resetApp();
		activity = Robolectric.buildActivity(AppRedirection.class).setup().get();
	}

	@Test
	public void setWallpaperOpensPickerForThisWallpaper() {
		String text = ((TextView) activity.findViewById(R.id.simpletext)).getText().toString();
		// The greeting must open with the thanks line naming the app by its own app_name string.
		assertTrue(text.startsWith("Thank you for installing '" + activity.getString(R.string.app_name) + "'"));
		activity.findViewById(R.id.button1).performClick();
		Intent picker = shadowOf(activity).getNextStartedActivity();
		// The first button must ask the system for the live wallpaper picker, with LiveWallpaper
		// preselected as the component.
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
		assertEquals(new ComponentName(activity, LiveWallpaper.class),
				picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void settingsButtonOpensSettings() {
		activity.findViewById(R.id.button2).performClick();
		Intent settings = shadowOf(activity).getNextStartedActivity();
		assertEquals(new ComponentName(activity, Settings.class), settings.getComponent());
		assertTrue(activity.isFinishing());
	}
}
