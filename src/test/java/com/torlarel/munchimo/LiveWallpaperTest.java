/*
 * Runs the whole wallpaper through TestWallpaper and checks what a user sees. This covers frames
 * only while visible, the logical size per orientation, petting, sleep, shakes, double taps, idle
 * actions, feeding, the pupil, the look set in the preferences and the settings button. Most tests
 * write preferences into storage before building the wallpaper, since building loads them. They
 * then drive frames, touches or sensor events and use within to wait for a status. Statuses and
 * sounds are compared as plain numbers. The xxhdpi qualifier with 360 by 640 dp gives a 1080 by
 * 1920 pixel screen, the size the touch-scale checks divide by.
 */
package com.torlarel.munchimo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;

/** The wallpaper's jobs, through LiveWallpaper and its wallpaper engine. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LiveWallpaperTest {

	private static TestWallpaper quietPortrait() throws Exception {
		// Turns idle actions off before building, so only the test's own input changes the pet's
		// status.
		TestWallpaper.prefs().edit().putBoolean("mIdleActions", false).commit();
		return TestWallpaper.portrait();
	}

	@Test
	public void startRunsFramesWhileVisibleAndStopsWhenHidden() throws Exception {
		// An awake time of 1 lets the pet reach status 3 within 1.5 s without any input.
		TestWallpaper.prefs().edit().putInt("mAwakeTime", 1).putBoolean("mIdleActions", false).commit();
		TestWallpaper wallpaper = TestWallpaper.portrait();
		GameState state = GameState.getInstance();
		// The tables hold at least the 44 regions of the region table, and the 382 read here is
		// the same third value PartsTest reads for entry 10.
		assertTrue(state.textures.size() >= 44 && state.bgTextures.size() >= 44);
		assertEquals(382f, state.textures.get(10).b(), 0);
		assertTrue(SoundManager.getInstance().isLoaded());
		assertFalse(wallpaper.sensors().getListeners().isEmpty());
		assertTrue(wallpaper.within(1500, () -> wallpaper.status() == 3));

		SoundManager.getInstance().play(3);
		// Hiding must unregister every sensor listener and clear the playing flag of sound 3,
		// which was started just before.
		wallpaper.engine.onVisibilityChanged(false);
		assertTrue(wallpaper.sensors().getListeners().isEmpty());
		assertFalse(((boolean[]) TestWallpaper.field(SoundManager.getInstance(), "playing"))[3]);
		// A "down" left in LiveWallpaper.l survives a hidden second and is reset to "none" within
		// 100 ms of becoming visible, so frames run only while the wallpaper is shown.
		LiveWallpaper.l = "down";
		wallpaper.frames(1000);
		assertEquals("down", LiveWallpaper.l);
		wallpaper.engine.onVisibilityChanged(true);
		wallpaper.frames(100);
		assertEquals("none", LiveWallpaper.l);
	}

	@Test
	public void orientationSetsLogicalSizeOffsetsAndTouchScale() throws Exception {
		// This is the landscape case: 800 by 480 logical, centred vertically with cameraY 160,
		// half of 800 minus 480.
		new TestWallpaper(1920, 1080);
		GameState state = GameState.getInstance();
		assertEquals(800, state.width);
		assertEquals(480, state.height);
		assertEquals(0, state.cameraX);
		assertEquals(160, state.cameraY);

		// In portrait the 480 by 800 view is shifted by cameraX -160, and touches scale by logical
		// over pixel size: 480/1080 across and 800/1920 down.
		TestWallpaper.portrait();
		state = GameState.getInstance();
		assertEquals(480, state.width);
		assertEquals(800, state.height);
		assertEquals(-160, state.cameraX);
		assertEquals(0, state.cameraY);
		assertEquals(480f / 1080f, state.touchX, 1e-4);
		assertEquals(800f / 1920f, state.touchY, 1e-4);
	}

	@Test
	public void pettingPurrsUntilHappinessDecays() throws Exception {
		TestWallpaper wallpaper = quietPortrait();
		// One second of stroking alone leaves status 0; 700 ms more reaches status 1 and plays
		// sound 14.
		wallpaper.stroke(240, 480, 1000);
		assertEquals(0, wallpaper.status());
		wallpaper.stroke(240, 480, 700);
		assertEquals(1, wallpaper.status());
		assertTrue(wallpaper.played(14));
		assertTrue(wallpaper.within(1000, () -> GameScene.getInstance().pet.body.k() != 0));
		// The first particle's sprite must show a j() strictly between 0 and 190 within a second.
		org.andengine.c.d.d sparkle = TestWallpaper.field(ParticleSpawner.particles[0], "sprite");
		assertTrue(wallpaper.within(1000, () -> sparkle.j() > 0 && sparkle.j() < 190));

		// Within three seconds the purr decays back to status 0 and sound 14 is no longer flagged
		// as playing.
		assertTrue(wallpaper.within(3000, () -> wallpaper.status() == 0));
		boolean[] playing = TestWallpaper.field(SoundManager.getInstance(), "playing");
		assertFalse(playing[14]);
	}

	@Test
	public void sleepsWhenIdleAndWakesOnATouchNearThePet() throws Exception {
		TestWallpaper.prefs().edit().putInt("mAwakeTime", 1).commit();
		TestWallpaper wallpaper = quietPortrait();
		assertTrue(wallpaper.within(1500, () -> wallpaper.status() == 3));

		// A down on the pet at 240, 480 gives status 4 and sound 8 at once. The face sprite
		// follows within 500 ms and status 0 within 1.5 s.
		wallpaper.touch(MotionEvent.ACTION_DOWN, 240, 480);
		assertEquals(4, wallpaper.status());
		assertTrue(wallpaper.played(8));
		org.andengine.c.d.d face = TestWallpaper.field(GameScene.getInstance().pet.faceAnimator, "faceSprite");
		assertTrue(wallpaper.within(500, face::g_));
		assertTrue(wallpaper.within(1500, () -> wallpaper.status() == 0));
	}

	@Test
	public void threeStrongShakesSpinThePetForFiveSeconds() throws Exception {
		TestWallpaper wallpaper = quietPortrait();
		Sensor accelerometer = ((SensorManager) wallpaper.service.getSystemService(Context.SENSOR_SERVICE))
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Alternating 11 and 0 on x gives three changes of 11 with no time between them, which is
		// enough for one shake.
		for (float x : new float[] { 11, 0, 11 }) {
			SensorEvent event = SensorEventBuilder.newBuilder().setValues(new float[] { x, 0, 0 }).setSensor(accelerometer)
					.build();
			wallpaper.sensors().sendSensorEventToListeners(event);
		}
		// One 33 ms frame starts status 6 with sound 6. It still holds after 4.5 s more and ends
		// within the next second.
		wallpaper.frames(33);
		assertEquals(6, wallpaper.status());
		assertTrue(wallpaper.played(6));
		wallpaper.frames(4500);
		assertEquals(6, wallpaper.status());
		assertTrue(wallpaper.within(1000, () -> wallpaper.status() == 0));
	}

	@Test
	public void doubleTapOnThePetPlaysEachEnabledAction() throws Exception {
		// The arrays are paired by index: the action enabled alone in each round must show the
		// status and play the sound at that index.
		int[] statuses = { 12, 13, 14, 15, 16 };
		int[] sounds = { 6, 5, 1, 3, 4 };
		for (int action = 0; action < 5; action++) {
			// Each round builds a new wallpaper before setting its one enabled action.
			TestWallpaper wallpaper = quietPortrait();
			GamePrefs prefs = GamePrefs.getInstance();
			prefs.funny = action == 0;
			prefs.scary = action == 1;
			prefs.food = action == 2;
			prefs.lough1 = action == 3;
			prefs.lough2 = action == 4;
			wallpaper.doubleTap();
			assertEquals(statuses[action], wallpaper.status());
			assertTrue(wallpaper.played(sounds[action]));
			assertTrue(wallpaper.within(3000, () -> wallpaper.status() == 0));
		}
	}

	@Test
	public void idleActionsStartOnTheirOwn() throws Exception {
		TestWallpaper wallpaper = TestWallpaper.portrait();
		// The 17 slots cover statuses 0 to 16. The check always returns false, so within runs the
		// full 12 s and records each status seen on the way.
		boolean[] seen = new boolean[17];
		wallpaper.within(12000, () -> {
			seen[wallpaper.status()] = true;
			return false;
		});
		// With idle actions at their default, statuses 7, 8 and 10 and sounds 11, 2 and 7 must all
		// occur without input.
		assertTrue(seen[7] && seen[8] && seen[10]);
		assertTrue(wallpaper.played(11) && wallpaper.played(2) && wallpaper.played(7));
	}

	/** Drags the cake from its button to the mouth and lets go there. */
	static void feed(TestWallpaper wallpaper) {
		// Presses at 580, 100 and drags to 400, 480, where status must already be 11, then
		// releases at the same point.
		wallpaper.touchScene(MotionEvent.ACTION_DOWN, 580, 100);
		wallpaper.touchScene(MotionEvent.ACTION_MOVE, 400, 480);
		assertEquals(11, wallpaper.status());
		wallpaper.touchScene(MotionEvent.ACTION_UP, 400, 480);
	}

	@Test
	public void feedingTheCakeEatsItAndShowsCrumbs() throws Exception {
		TestWallpaper wallpaper = quietPortrait();
		PetHud hud = PetHud.getInstance();
		assertTrue(hud.mCakeButton.g_());
		feed(wallpaper);
		assertEquals(5, wallpaper.status());
		assertTrue(wallpaper.played(10) && wallpaper.played(9));
		assertFalse(hud.mCakeButton.g_());
		// HudManager places the crumbs at the cake button's last drag point, so they land at 360,
		// 440 within 1.
		org.andengine.c.d.d crumbs = GameScene.getInstance().hudManager.crumbs;
		assertTrue(crumbs.g_());
		assertEquals(400 - 40, crumbs.i(), 1);
		assertEquals(480 - 40, crumbs.j(), 1);
		// The crumbs' g_() is false by the time the pet reaches status 2, and the pet returns to 0
		// within two more seconds.
		assertTrue(wallpaper.within(3000, () -> wallpaper.status() == 2));
		assertFalse(crumbs.g_());
		assertTrue(wallpaper.within(2000, () -> wallpaper.status() == 0));
	}

	@Test
	public void eachCakeHasItsOwnReactionAndReturnsToIdle() throws Exception {
		// There is one row per cake index 0 to 9, listing the sounds that cake's reaction must
		// play.
		int[][] cakeSounds = { { 0 }, { 17 }, { 19, 18 }, { 20, 21, 5 }, { 18, 25, 24 }, { 28, 12 }, { 23, 12 },
				{ 22, 5 }, { 27, 5 }, { 26, 5 } };
		for (int cake = 0; cake < 10; cake++) {
			// The stored cake index picks the cake button's tile before the wallpaper is built.
			TestWallpaper.prefs().edit().putInt("mCurCake", cake).commit();
			TestWallpaper wallpaper = quietPortrait();
			assertEquals(cake, PetHud.getInstance().mCakeButton.getCurrentTileIndex());
			feed(wallpaper);
			assertTrue(wallpaper.within(3000, () -> wallpaper.status() == 2));
			assertTrue("cake " + cake, wallpaper.within(6000, () -> wallpaper.status() == 0));
			wallpaper.frames(1000);
			for (int sound : cakeSounds[cake]) {
				assertTrue("cake " + cake + " sound " + sound, wallpaper.played(sound));
			}
		}
	}

	@Test
	public void pupilFollowsTheFingerAndTheFireflies() throws Exception {
		TestWallpaper wallpaper = quietPortrait();
		MascotController eyes = GameScene.getInstance().pet.eyes;
		// A finger at x 470 pulls the pupil right of 332, and one at x 10 pulls it left of 332.
		wallpaper.touch(MotionEvent.ACTION_MOVE, 470, 272);
		assertTrue(eyes.body.i() > 332);
		wallpaper.touch(MotionEvent.ACTION_MOVE, 10, 272);
		assertTrue(eyes.body.i() < 332);

		wallpaper.frames(2500);
		// With every firefly moved to 100, 700, the pupil must sit 25 from its centre at 332, 272,
		// toward lower x and higher y.
		for (SwarmController.Fish firefly : GameScene.getInstance().fireflies.fish) {
			firefly.x = 100;
			firefly.y = 700;
		}
		wallpaper.frames(33);
		assertEquals(25, MascotController.distance(332, 272, eyes.body.i(), eyes.body.j()), 0.5f);
		assertTrue(eyes.body.i() < 332 && eyes.body.j() > 272);

		TestWallpaper.prefs().edit().putBoolean("mFireflies", false).commit();
		wallpaper = quietPortrait();
		MascotController wandering = GameScene.getInstance().pet.eyes;
		// Seed 1 makes the wandering repeatable. Without fireflies the pupil must leave the centre
		// within 6 s and settle at the same radius of 25.
		wandering.random = new java.util.Random(1);
		assertTrue(wallpaper.within(6000, () -> wandering.body.i() != 332));
		assertEquals(25, MascotController.distance(332, 272, wandering.body.i(), wandering.body.j()), 0.5f);
	}

	@Test
	public void lookFollowsThePreferences() throws Exception {
		// Background 3, hat 1, glasses 0, scarf 1 and pupil 5 are stored before building, with
		// fireflies off and snow on.
		TestWallpaper.prefs().edit().putInt("mCurBackground", 3).putInt("mCurHat", 1).putInt("mCurGlasses", 0).putInt("mCurScarf", 1)
				.putInt("mCurPupil", 5).putBoolean("mFireflies", false).putBoolean("mSnow", true).commit();
		TestWallpaper wallpaper = quietPortrait();
		GameScene scene = GameScene.getInstance();
		// Of ten background sprites and ten pupil dots, only index 3 and index 5 may report g_()
		// true.
		for (int i = 0; i < 10; i++) {
			assertEquals(i == 3, scene.itemSprites[i].g_());
			assertEquals(i == 5, scene.pet.eyes.dotSprites[i].g_());
		}
		ButtonLayer outfit = scene.pet.outfit;
		org.andengine.c.d.d[] hats = TestWallpaper.field(outfit, "topButtons");
		org.andengine.c.d.d[] glasses = TestWallpaper.field(outfit, "midButtons");
		org.andengine.c.d.d[] scarves = TestWallpaper.field(outfit, "bottomIcons");
		assertTrue(hats[1].g_() && !hats[0].g_() && glasses[0].g_() && !glasses[1].g_() && scarves[1].g_() && !scarves[0].g_());

		SwarmController.Fish firefly = scene.fireflies.fish[0];
		float fireflyY = firefly.y;
		float snowY = scene.snowfall.particles[0].y;
		// Over 500 ms the disabled firefly's sprite stays off and the firefly doesn't move, while
		// the first snow particle's sprite is on and it moves.
		wallpaper.frames(500);
		assertFalse(firefly.sprite.g_());
		assertEquals(fireflyY, firefly.y, 0);
		assertTrue(scene.snowfall.particles[0].sprite.g_());
		assertNotEquals(snowY, scene.snowfall.particles[0].y, 0);
	}

	@Test
	public void firefliesComeBackOnceTheyLeaveTheView() throws Exception {
		TestWallpaper wallpaper = quietPortrait();
		SwarmController.Fish falling = GameScene.getInstance().fireflies.fish[0];
		// Direction 0 at y 850 is past the 800 height of the portrait view; one frame later the
		// firefly must be above the top, at y below 0.
		falling.direction = 0;
		falling.x = 300;
		falling.y = 850;
		wallpaper.frames(33);
		assertTrue(falling.y < 0);

		// In landscape the view spans x 0..800; rising fireflies come back across all of it.
		wallpaper = new TestWallpaper(1920, 1080);
		float rightmost = 0;
		for (int frame = 0; frame < 5; frame++) {
			for (SwarmController.Fish rising : GameScene.getInstance().fireflies.fish) {
				rising.direction = 1;
				rising.y = -1000;
			}
			wallpaper.frames(33);
			for (SwarmController.Fish rising : GameScene.getInstance().fireflies.fish) {
				rightmost = Math.max(rightmost, rising.x);
			}
		}
		// 640 lies beyond the 480 portrait width, so reaching it shows that fireflies re-enter
		// across the landscape width.
		assertTrue(rightmost >= 640);
	}

	@Test
	public void settingsButtonOpensSettingsFromItsPlace() throws Exception {
		// Placement 120 sets the button's j() to 120, and the transparent flag sets its alpha to
		// 0.3.
		TestWallpaper.prefs().edit().putInt("mButtonPlacement", 120).putBoolean("mSettingsButtonTransparent", true).commit();
		TestWallpaper wallpaper = quietPortrait();
		PressableSprite button = PetHud.getInstance().mSettingsButton;
		assertEquals(120, button.j(), 0);
		assertEquals(0.3f, button.getAlpha(), 0);
		// A down 10 inside the button and an up anywhere is enough to start Settings.
		wallpaper.touchScene(MotionEvent.ACTION_DOWN, button.i() + 10, button.j() + 10);
		wallpaper.touchScene(MotionEvent.ACTION_UP, 0, 0);
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Settings.class.getName(), started.getComponent().getClassName());

		// With the shortcut off, a newly built wallpaper leaves the button's g_() false.
		TestWallpaper.prefs().edit().putBoolean("mSettingsShortcut", false).commit();
		quietPortrait();
		assertFalse(PetHud.getInstance().mSettingsButton.g_());
	}

	@Test
	public void newVersionForcesTheShortcutUntilSettingsOpens() throws Exception {
		// A stored version of 0 with the shortcut off still shows the button and the info number,
		// and the button's l() moves away from 1 within 100 ms.
		TestWallpaper.prefs().edit().putInt("mCurAppVersion", 0).putBoolean("mSettingsShortcut", false).commit();
		TestWallpaper wallpaper = quietPortrait();
		PetHud hud = PetHud.getInstance();
		assertTrue(hud.mSettingsButton.g_());
		assertTrue(hud.mInfoNumber.g_());
		wallpaper.frames(100);
		assertNotEquals(1f, hud.mSettingsButton.l(), 0);

		// Pausing Settings writes version 1 back to storage.
		Robolectric.buildActivity(Settings.class).setup().pause();
		assertEquals(1, TestWallpaper.prefs().getInt("mCurAppVersion", 0));
	}

	@Test
	public void soundAndTouchSwitches() throws Exception {
		TestWallpaper wallpaper = quietPortrait();
		// With sound off a double tap still changes status, yet none of the 29 sounds 0 to 28
		// plays.
		GamePrefs.getInstance().soundEnabled = false;
		wallpaper.doubleTap();
		assertNotEquals(0, wallpaper.status());
		for (int sound = 0; sound < 29; sound++) {
			assertFalse(wallpaper.played(sound));
		}

		wallpaper = quietPortrait();
		// With touch off, neither two seconds of stroking nor a double tap moves the pet from
		// status 0.
		GamePrefs.getInstance().touchEnabled = false;
		wallpaper.stroke(240, 480, 2000);
		wallpaper.doubleTap();
		assertEquals(0, wallpaper.status());
	}
}
