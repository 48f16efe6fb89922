/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.b.c.a;

/** Ratio resolution policy. */
public class c {
	private final float width, height;

	public c(float width, float height) {
		this.width = width;
		this.height = height;
	}
}
