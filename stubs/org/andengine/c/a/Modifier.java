/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.c.a;

import org.andengine.c.a_2;
import org.andengine.c.b_2;

/** An entity modifier: runs for its duration in seconds, then calls its finish hook a(b_2) once. */
public abstract class Modifier {
	private final float duration;
	private float elapsed;
	private boolean started, finished;

	protected Modifier(float duration) {
		this.duration = duration;
	}

	public boolean isFinished() {
		return finished;
	}

	/** Advances by the given seconds and returns those left over once it has finished. */
	public float onUpdate(a_2 entity, float seconds) {
		if (finished) {
			return seconds;
		}
		if (!started) {
			started = true;
			onStart(entity);
		}
		float left = 0;
		if (seconds >= duration - elapsed) {
			left = seconds - (duration - elapsed);
			elapsed = duration;
		} else {
			elapsed += seconds;
		}
		onProgress(entity, duration > 0 ? elapsed / duration : 1);
		if (elapsed >= duration) {
			finish(entity);
		}
		return left;
	}

	protected void finish(a_2 entity) {
		finished = true;
		a(entity);
	}

	public void reset() {
		elapsed = 0;
		started = false;
		finished = false;
	}

	protected void onStart(a_2 entity) {
	}

	protected void onProgress(a_2 entity, float progress) {
	}

	/** Finish hook, called once on the entity the modifier ran on. */
	protected void a(b_2 entity) {
	}
}
