package com.torlarel.munchimo;

import static org.junit.Assert.*;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {

	@Test
	public void startLoadsEverythingAndRunsFramesWhileVisible() throws Exception {
		TestWallpaper wallpaper = TestWallpaper.portrait();
		GameState state = GameState.getInstance();
		assertTrue(state.textures.size() >= 44);
		assertTrue(state.bgTextures.size() >= 44);
		assertEquals(382f, state.textures.get(10).b(), 0);
		assertTrue(SoundManager.getInstance().isLoaded());
		assertTrue(state.paused);
		GamePrefs.getInstance().idleActions = false;
		GamePrefs.getInstance().awakeTime = 1;
		wallpaper.frames(1500);
		assertEquals(3, wallpaper.status());
	}
}
