package com.torlarel.munchimo;

import android.widget.TextView;

import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the host's part and no more. Run by the README's start command, not by the test
 * run. It opens the launcher screen, then runs the wallpaper for some seconds with the app's log on
 * the console.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		// The app's log and the frame-rate logger, without the host's own lines.
		ShadowLog.stream = new PrintStream(System.out, true) {
			@Override
			public void println(String line) {
				if (line.contains("/###############:") || line.contains("/FPSLogger:")) {
					super.println(line);
				}
			}
		};
		AppRedirection screen = Robolectric.buildActivity(AppRedirection.class).setup().get();
		System.out.println("Launcher screen: " + ((TextView) screen.findViewById(R.id.simpletext)).getText());

		TestWallpaper wallpaper = TestWallpaper.portrait();
		int status = -1;
		for (int second = 0; second < 15; second++) {
			wallpaper.frames(1000);
			if (wallpaper.status() != status) {
				status = wallpaper.status();
				System.out.println("after " + (second + 1) + " s the pet is in status " + status);
			}
		}
		wallpaper.engine.onVisibilityChanged(false);
		wallpaper.controller.destroy();
	}
}
