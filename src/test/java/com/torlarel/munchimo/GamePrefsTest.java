/*
 * Checks that GamePrefs writes its primitive instance fields to storage and reads them back.
 * Reflection covers every such field, so a new field is tested without editing the test.
 */
package com.torlarel.munchimo;

import static org.junit.Assert.*;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GamePrefsTest {
	Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		TestWallpaper.resetApp();
	}

	/** The saved settings: every int and boolean field of GamePrefs. */
	static List<Object> values(GamePrefs prefs) throws Exception {
		List<Object> values = new ArrayList<>();
		for (Field f : GamePrefs.class.getDeclaredFields()) {
			// Static fields are skipped and each value is kept as "name=value", so two lists
			// compare field by field.
			if (!Modifier.isStatic(f.getModifiers()) && f.getType().isPrimitive()) values.add(f.getName() + "=" + f.get(prefs));
		}
		return values;
	}

	@Test
	public void saveThenLoadRoundTripsEveryValue() throws Exception {
		GamePrefs prefs = GamePrefs.getInstance();
		for (Field f : GamePrefs.class.getDeclaredFields()) {
			// Every int moves by 7 and every boolean flips, so each field differs from its
			// default; a field that loadPrefs missed would keep its default and fail the last
			// check.
			if (f.getType() == int.class) f.setInt(prefs, f.getInt(prefs) + 7);
			if (f.getType() == boolean.class) f.setBoolean(prefs, !f.getBoolean(prefs));
		}
		List<Object> saved = values(prefs);
		prefs.savePrefs(app);
		TestWallpaper.resetApp();
		GamePrefs loaded = GamePrefs.getInstance();
		// The fresh instance after the reset must differ, which proves it holds defaults and not
		// the edited values.
		assertNotEquals(saved, values(loaded));
		loaded.loadPrefs(app);
		assertEquals(saved, values(loaded));
	}

	@Test
	public void missingKeysKeepDefaults() throws Exception {
		GamePrefs prefs = GamePrefs.getInstance();
		List<Object> defaults = values(prefs);
		TestWallpaper.prefs().edit().putInt("mCurHat", 3).commit();
		prefs.loadPrefs(app);
		assertEquals(3, prefs.curHat);
		// Setting curHat back to -1 makes the list equal the defaults, which shows -1 is curHat's
		// default and that no other field moved.
		prefs.curHat = -1;
		assertEquals(defaults, values(prefs));
	}
}
