/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.b;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

/** The engine: while started, a frame about every 33 ms runs its update handlers, then the scene. */
public class GameEngine {
	private static final long FRAME_MILLIS = 33;
	private final ArrayList<org.andengine.b.b.c> updateHandlers = new ArrayList<org.andengine.b.b.c>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private org.andengine.c.b.e scene;
	private boolean running;
	private long lastFrame;

	private final Runnable frame = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			float seconds = (now - lastFrame) / 1000f;
			lastFrame = now;
			for (org.andengine.b.b.c updateHandler : new ArrayList<org.andengine.b.b.c>(updateHandlers)) {
				updateHandler.a(seconds);
			}
			if (scene != null) {
				scene.onUpdate(seconds);
			}
			if (running) {
				handler.postDelayed(this, FRAME_MILLIS);
			}
		}
	};

	public void a(org.andengine.b.b.c updateHandler) {
		updateHandlers.add(updateHandler);
	}

	/** Starts the frames. */
	public void b() {
		if (!running) {
			running = true;
			lastFrame = SystemClock.uptimeMillis();
			handler.postDelayed(frame, FRAME_MILLIS);
		}
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(frame);
	}

	public void setScene(org.andengine.c.b.e scene) {
		this.scene = scene;
	}
}
