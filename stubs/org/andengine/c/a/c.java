/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.c.a;

/** Delay modifier: only waits. */
public class c extends Modifier {
	public c(float duration) {
		super(duration);
	}
}
