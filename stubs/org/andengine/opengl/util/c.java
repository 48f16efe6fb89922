/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.opengl.util;

/** The GL state. */
public class c {
	public void d() {
	}
}
