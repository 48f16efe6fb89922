/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.c.a;

import org.andengine.c.a_2;

/** Loop modifier: repeats its modifier forever, or count times and then finishes. */
public class i extends Modifier {
	private final Modifier modifier;
	private final int count;
	private int done;

	public i(Modifier modifier) {
		this(modifier, -1);
	}

	public i(Modifier modifier, int count) {
		super(0);
		this.modifier = modifier;
		this.count = count;
	}

	@Override
	public float onUpdate(a_2 entity, float seconds) {
		if (isFinished()) {
			return seconds;
		}
		float left = modifier.onUpdate(entity, seconds);
		while (modifier.isFinished()) {
			done++;
			if (done == count) {
				finish(entity);
				return left;
			}
			modifier.reset();
			if (left <= 0) {
				break;
			}
			left = modifier.onUpdate(entity, left);
		}
		return 0;
	}

	@Override
	public void reset() {
		super.reset();
		done = 0;
		modifier.reset();
	}
}
