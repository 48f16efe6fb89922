/*
 * Checks the pet's status codes by driving a real wallpaper through TestWallpaper. Each test
 * commits preferences, builds a portrait wallpaper, sets the hour, runs frames or touches, then
 * reads StatusManager's status.
 */
package com.torlarel.munchimo;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** StatusManager's thresholds, through the running wallpaper. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StatusRulesTest {

	private static TestWallpaper start(int sleepingMode) throws Exception {
		// Committed before portrait() builds the service and engine, so they are in place from the
		// first frame.
		TestWallpaper.prefs().edit()
				.putBoolean("mIdleActions", false).putInt("mAwakeTime", 1).putInt("mSleepingMode", sleepingMode).commit();
		return TestWallpaper.portrait();
	}

	@Test
	public void sleepFollowsTheModeAndTheHourAndOnlyATouchNearThePetWakes() throws Exception {
		TestWallpaper wallpaper = start(0);
		// Set after start because building a wallpaper clears the GameState singleton.
		GameState.getInstance().hourOfDay = 12;
		wallpaper.frames(2000);
		assertEquals(0, wallpaper.status());
		GameState.getInstance().hourOfDay = 22;
		// Polls once per 33 ms frame, for up to 1500 ms.
		assertTrue(wallpaper.within(1500, () -> wallpaper.status() == 3));
		// Point (5, 780) of the logical screen lies far from the pet at (240, 480).
		wallpaper.touch(MotionEvent.ACTION_DOWN, 5, 780);
		assertEquals(3, wallpaper.status());

		// Starting again hides the first wallpaper and resets every singleton, so the hour is set
		// again below.
		TestWallpaper neverSleeps = start(2);
		GameState.getInstance().hourOfDay = 22;
		neverSleeps.frames(3000);
		assertEquals(0, neverSleeps.status());
	}

	@Test
	public void tapsFurtherApartThanTheWindowAreNoDoubleTap() throws Exception {
		TestWallpaper wallpaper = start(2);
		wallpaper.touch(MotionEvent.ACTION_DOWN, 240, 480);
		wallpaper.touch(MotionEvent.ACTION_UP, 240, 480);
		// With each touch adding a 33 ms frame, the taps land about 660 ms apart, against 100 ms
		// in doubleTap.
		wallpaper.frames(600);
		wallpaper.touch(MotionEvent.ACTION_DOWN, 240, 480);
		wallpaper.touch(MotionEvent.ACTION_UP, 240, 480);
		assertEquals(0, wallpaper.status());
	}

	@Test
	public void mouthOpensUnder150AndClosesOver200() throws Exception {
		TestWallpaper wallpaper = start(2);
		wallpaper.touchScene(MotionEvent.ACTION_DOWN, 580, 100);
		// y = 655 is 175 below the centre line: first 0, after 620 still 11, after 690 back to 0.
		wallpaper.touchScene(MotionEvent.ACTION_MOVE, 400, 480 + 175);
		assertEquals(0, wallpaper.status());
		wallpaper.touchScene(MotionEvent.ACTION_MOVE, 400, 480 + 140);
		assertEquals(11, wallpaper.status());
		wallpaper.touchScene(MotionEvent.ACTION_MOVE, 400, 480 + 175);
		assertEquals(11, wallpaper.status());
		wallpaper.touchScene(MotionEvent.ACTION_MOVE, 400, 480 + 210);
		assertEquals(0, wallpaper.status());
		wallpaper.touchScene(MotionEvent.ACTION_UP, 400, 480 + 210);
		assertEquals(0, wallpaper.status());
		assertTrue(PetHud.getInstance().mCakeButton.g_());
	}
}
