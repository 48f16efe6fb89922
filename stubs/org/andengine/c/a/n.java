/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.c.a;

import org.andengine.c.a_2;

/** Scale modifier, uniform or per axis. */
public class n extends ValueModifier {
	private final float fromY, toY;

	public n(float duration, float from, float to) {
		this(duration, from, to, from, to, null);
	}

	public n(float duration, float from, float to, org.andengine.d.h.a.Ease ease) {
		this(duration, from, to, from, to, ease);
	}

	public n(float duration, float fromX, float toX, float fromY, float toY) {
		this(duration, fromX, toX, fromY, toY, null);
	}

	public n(float duration, float fromX, float toX, float fromY, float toY, org.andengine.d.h.a.Ease ease) {
		super(duration, fromX, toX, ease);
		this.fromY = fromY;
		this.toY = toY;
	}

	@Override
	protected void onValue(a_2 entity, float progress, float value) {
		entity.d(value, fromY + (toY - fromY) * progress);
	}
}
