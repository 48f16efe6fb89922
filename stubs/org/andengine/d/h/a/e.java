/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.d.h.a;

/** Sine in and out. */
public class e implements Ease {
	private static final e INSTANCE = new e();

	public static e a() {
		return INSTANCE;
	}

	public float ease(float progress) {
		return (float) (0.5 - 0.5 * Math.cos(Math.PI * progress));
	}
}
