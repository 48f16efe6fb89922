/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.c.a;

import org.andengine.c.a_2;

/** Colour modifier. */
public class b extends ValueModifier {
	private final org.andengine.d.d.a from, to;

	public b(float duration, org.andengine.d.d.a from, org.andengine.d.d.a to) {
		super(duration, 0, 1, null);
		this.from = from;
		this.to = to;
	}

	@Override
	protected void onValue(a_2 entity, float progress, float value) {
		entity.a(from.red + (to.red - from.red) * value, from.green + (to.green - from.green) * value,
				from.blue + (to.blue - from.blue) * value);
	}
}
