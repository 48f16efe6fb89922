/*
 * Starts the item-count service with and without an intent, and checks where the count lands and
 * that the service stops itself either way.
 */
package com.torlarel.munchimo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemReceiverTest {
	MunchiMoAvailableItemsRecieverService service;

	@Before
	public void setUp() throws Exception {
		TestWallpaper.resetApp();
		service = Robolectric.buildService(MunchiMoAvailableItemsRecieverService.class).create().get();
	}

	@Test
	public void countIsStoredAndServiceStops() {
		// A count of 7 under this extra key must reach both the GamePrefs singleton and the stored
		// "mUnlockedItemCount".
		service.onStartCommand(new Intent().putExtra("munchimo_available_item_count_key", 7), 0, 1);
		assertEquals(7, GamePrefs.getInstance().unlockedItemCount);
		assertEquals(7, TestWallpaper.prefs().getInt("mUnlockedItemCount", 0));
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void nullIntentStoresNothingAndStops() {
		// A null intent leaves the stored key absent, yet the service still stops.
		service.onStartCommand(null, 0, 1);
		assertFalse(TestWallpaper.prefs().contains("mUnlockedItemCount"));
		assertTrue(shadowOf(service).isStoppedBySelf());
	}
}
