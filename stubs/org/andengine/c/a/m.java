/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.c.a;

import org.andengine.c.a_2;

/** Scale modifier about the given centre. */
public class m extends n {
	private final float centerX, centerY;

	public m(float duration, float from, float to, float centerX, float centerY) {
		super(duration, from, to);
		this.centerX = centerX;
		this.centerY = centerY;
	}

	@Override
	protected void onStart(a_2 entity) {
		entity.e(centerX, centerY);
	}
}
