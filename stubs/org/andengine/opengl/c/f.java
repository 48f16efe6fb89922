/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.opengl.c;

/** Texture options. */
public class f {
	public static final f f = new f();
}
