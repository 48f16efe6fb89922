/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.opengl.c;

/** The texture manager: nothing is rendered, so loading a texture does nothing. */
public class TextureManager {
	public void loadTexture(org.andengine.opengl.c.a.a.a_2 texture) {
	}
}
