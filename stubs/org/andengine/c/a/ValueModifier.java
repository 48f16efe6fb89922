/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.c.a;

import org.andengine.c.a_2;

/** Changes one value from start to end over its duration, through the ease function when one is given. */
public abstract class ValueModifier extends Modifier {
	private final float from, to;
	private final org.andengine.d.h.a.Ease ease;

	protected ValueModifier(float duration, float from, float to, org.andengine.d.h.a.Ease ease) {
		super(duration);
		this.from = from;
		this.to = to;
		this.ease = ease;
	}

	@Override
	protected void onProgress(a_2 entity, float progress) {
		float eased = ease == null ? progress : ease.ease(progress);
		onValue(entity, eased, from + (to - from) * eased);
	}

	protected abstract void onValue(a_2 entity, float progress, float value);
}
