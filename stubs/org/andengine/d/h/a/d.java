/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.d.h.a;

/** Cubic in. */
public class d implements Ease {
	private static final d INSTANCE = new d();

	public static d a() {
		return INSTANCE;
	}

	public float ease(float progress) {
		return progress * progress * progress;
	}
}
