/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.b.c;

/** Render options. */
public class RenderOptions {
	public void a(boolean enabled) {
	}
}
