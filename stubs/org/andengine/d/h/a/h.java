/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.d.h.a;

/** Quadratic in and out. */
public class h implements Ease {
	private static final h INSTANCE = new h();

	public static h a() {
		return INSTANCE;
	}

	public float ease(float progress) {
		return progress < 0.5f ? 2 * progress * progress : 1 - 2 * (1 - progress) * (1 - progress);
	}
}
