/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.c.e;

import android.util.Log;

/** Frame-rate logger: an update handler that logs the frames per second once a second. */
public class a implements org.andengine.b.b.c {
	private float seconds;
	private int frames;

	public void a(float secondsElapsed) {
		frames++;
		seconds += secondsElapsed;
		if (seconds >= 1) {
			Log.d("FPSLogger", String.format("FPS: %.2f", frames / seconds));
			frames = 0;
			seconds = 0;
		}
	}
}
