/*
 * Checks the building blocks one at a time: ShakeDetector's timing, ConfigTable's parsing,
 * PressableSprite's press rule, TiledItemSprite's drag to the mouth and the pet hit test. Tests
 * set the touch through LiveWallpaper's statics instead of running an engine. Touch scale 1 in
 * setUp keeps the touch points equal to the numbers written.
 */
package com.torlarel.munchimo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The rules of the parts the jobs rest on: shakes, region tables, buttons, the cake drag and the pet's hit test. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {
	/**
	 * One 64 by 64 region is shared by the sprites built below.
	 */
	private final org.andengine.opengl.c.c.d square = new org.andengine.opengl.c.c.d(null, 0, 0, 64, 64);
	private final org.andengine.opengl.d.e vbom = new org.andengine.opengl.d.e();

	@Before
	public void setUp() throws Exception {
		TestWallpaper.resetApp();
		GameState.getInstance().touchX = 1;
		GameState.getInstance().touchY = 1;
	}

	/**
	 * Writes the action and point into LiveWallpaper's statics, which the parts read as the
	 * current touch.
	 */
	private static void touch(String action, float x, float y) {
		LiveWallpaper.l = action;
		LiveWallpaper.m_2 = x;
		LiveWallpaper.n = y;
	}

	@Test
	public void shakeNeedsThreeStrongChangesLessThan200MsApart() {
		int[] shakes = { 0 };
		ShakeDetector detector = new ShakeDetector();
		detector.setOnShakeListener(() -> shakes[0]++);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// x moves between samples in steps of 11 or 5, and the 250 ms wait before sample 3 exceeds
		// the 200 ms limit. The one shake is expected only at the last sample.
		float[][] samples = { { 11, 0, 0 }, { 0, 0, 0 }, { 5, 0, 0 }, { 16, 0, 0 }, { 11, 0, 0 }, { 0, 0, 0 }, { 11, 0, 0 } };
		long[] waits = { 0, 150, 150, 250, 150, 150, 150 };
		int[] expected = { 0, 0, 0, 0, 0, 0, 1 };
		for (int i = 0; i < samples.length; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(waits[i]));
			detector.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(samples[i]).build());
			assertEquals("sample " + i, expected[i], shakes[0]);
		}
	}

	@Test
	public void regionTableGivesOneRegionALineAndSurvivesAMissingFile() throws Exception {
		ConfigTable table = new ConfigTable();
		table.loadFromAssets(RuntimeEnvironment.getApplication(), "material0.txt");
		assertEquals(44, table.size());
		// Entry 10 holds 382 and 420 as its third and fourth numbers, the values the texture check
		// in LiveWallpaperTest relies on.
		assertEquals(382, table.get(10).third);
		assertEquals(420, table.get(10).fourth);
		ConfigTable missing = new ConfigTable();
		missing.loadFromAssets(RuntimeEnvironment.getApplication(), "missing.txt");
		// A missing asset leaves the table empty and does not throw.
		assertEquals(0, missing.size());

		// Six numbers leave an entry half filled; after clear the next load starts a new entry.
		File apk = File.createTempFile("odd", ".zip");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			zip.putNextEntry(new ZipEntry("assets/odd.txt"));
			zip.write("odd = 1 2 3 4 5 6".getBytes());
		}
		AssetManager assets = new AssetManager();
		assets.addAssetPath(apk.getPath());
		Context odd = new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public AssetManager getAssets() {
				return assets;
			}
		};
		table.loadFromAssets(odd, "odd.txt");
		// 44 plus 2: the six numbers fill one entry of four and half of the next.
		assertEquals(46, table.size());
		table.clear();
		table.loadFromAssets(odd, "odd.txt");
		// After clear, the same file gives 2 entries, and the number 1 lands in the first entry's
		// first field.
		assertEquals(2, table.size());
		assertEquals(1, table.get(0).first);
	}

	@Test
	public void pressableSpriteReleasesOnlyAfterADownInsideIt() {
		PressableSprite button = new PressableSprite(100, 100, square, new org.andengine.c.a_2(), vbom);
		// A down at x 100, exactly the sprite's edge, doesn't press it, so the later up is not a
		// release.
		touch("down", 100, 120);
		assertFalse(button.pressUp());
		touch("up", 0, 0);
		assertFalse(button.pressUp());

		touch("down", 101, 120);
		// A down at 101 is inside. While it is held i() reads 102, and the up returns true and
		// puts i() back to 100.
		assertFalse(button.pressUp());
		assertEquals(102, button.i(), 0);
		touch("up", 0, 0);
		assertTrue(button.pressUp());
		assertEquals(100, button.i(), 0);

		// After a(false), the same press and release no longer count.
		button.a(false);
		touch("down", 120, 120);
		button.pressUp();
		touch("up", 120, 120);
		assertFalse(button.pressUp());
	}

	@Test
	public void cakeDragCountsOnlyAReleaseInsideTheMouthZone() {
		TiledItemSprite cake = new TiledItemSprite(0, 0, new org.andengine.opengl.c.c.d[] { square },
				new org.andengine.c.a_2(), vbom);
		// A down at 550, 70 falls on the cake at its home of 540, 60 and starts a drag.
		cake.setHomePosition(540, 60);
		touch("down", 550, 70);
		assertFalse(cake.updateDrag(280, 425, 512, 520));
		assertTrue(cake.isDragging());
		touch("move", 400, 480);
		cake.updateDrag(280, 425, 512, 520);
		// The square follows the finger centred: 400 minus half of 64 gives 368, and 480 minus 32
		// gives the 448 kept in lastY.
		assertEquals(368, cake.i(), 0);
		touch("up", 400, 480);
		// A release inside the four bounds reports true, keeps the drop point in lastX and lastY
		// and sends the cake home to 540.
		assertTrue(cake.updateDrag(280, 425, 512, 520));
		assertEquals(368, cake.lastX, 0);
		assertEquals(448, cake.lastY, 0);
		assertEquals(540, cake.i(), 0);
		assertFalse(cake.isDragging());

		touch("down", 550, 70);
		cake.updateDrag(280, 425, 512, 520);
		touch("up", 280, 480);
		// A release at x 280, equal to the first bound, is refused, and the cake returns to its
		// home j() of 60.
		assertFalse(cake.updateDrag(280, 425, 512, 520));
		assertEquals(60, cake.j(), 0);
	}

	@Test
	public void petHitTestExcludesItsEdges() {
		// With cameraX -160, the pet sprite at 209, 217 of size 382 by 420 spans touch x 49 to 431
		// and y 217 to 637.
		GameState.getInstance().cameraX = -160;
		GameScene2 scene = new GameScene2();
		// Before body is set, the scene reports no tap.
		assertFalse(scene.isTapped());
		scene.body = new org.andengine.c.a_2(0, 0);
		org.andengine.c.d.d pet = new org.andengine.c.d.d(209, 217,
				new org.andengine.opengl.c.c.d(null, 0, 0, 382, 420), vbom);
		// Points on the edges, x 49, x 431 and y 217, miss; points one unit inside, x 50, x 430
		// and y 636, hit.
		float[][] touches = { { 49, 300 }, { 50, 300 }, { 430, 300 }, { 431, 300 }, { 100, 217 }, { 100, 636 } };
		boolean[] hits = { false, true, true, false, false, true };
		for (int i = 0; i < touches.length; i++) {
			touch("down", touches[i][0], touches[i][1]);
			assertEquals("touch " + i, hits[i], scene.hitTest(pet));
		}
	}
}
