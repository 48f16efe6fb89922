/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.c.a;

import org.andengine.c.a_2;

/** Rotation modifier. */
public class l extends ValueModifier {
	public l(float duration, float from, float to, org.andengine.d.h.a.Ease ease) {
		super(duration, from, to, ease);
	}

	@Override
	protected void onValue(a_2 entity, float progress, float value) {
		entity.c(value);
	}
}
