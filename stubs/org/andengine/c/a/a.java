/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.c.a;

import org.andengine.c.a_2;

/** Alpha modifier: sets the alpha through the entity's overridable b(float). */
public class a extends ValueModifier {
	public a(float duration, float fromAlpha, float toAlpha) {
		super(duration, fromAlpha, toAlpha, null);
	}

	@Override
	protected void onValue(a_2 entity, float progress, float value) {
		entity.b(value);
	}
}
