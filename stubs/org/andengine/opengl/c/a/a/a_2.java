/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.opengl.c.a.a;

/** A bitmap texture atlas. */
public class a_2 {
	public a_2(org.andengine.opengl.c.TextureManager textureManager, int width, int height, org.andengine.opengl.c.f options) {
	}
}
