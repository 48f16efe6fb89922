/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.d.h.a;

/** Quadratic out. */
public class c implements Ease {
	private static final c INSTANCE = new c();

	public static c a() {
		return INSTANCE;
	}

	public float ease(float progress) {
		return progress * (2 - progress);
	}
}
