/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.c.a;

import org.andengine.c.a_2;

/** Move-Y modifier. */
public class k extends ValueModifier {
	public k(float duration, float fromY, float toY, org.andengine.d.h.a.Ease ease) {
		super(duration, fromY, toY, ease);
	}

	@Override
	protected void onValue(a_2 entity, float progress, float value) {
		entity.a_(entity.i(), value);
	}
}
