/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.d.h.a;

/** Quadratic in. */
public class b implements Ease {
	private static final b INSTANCE = new b();

	public static b a() {
		return INSTANCE;
	}

	public float ease(float progress) {
		return progress * progress;
	}
}
