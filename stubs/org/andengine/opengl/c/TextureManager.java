/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.opengl.c;

import java.util.ArrayList;

/** The texture manager: keeps the textures loaded into it. */
public class TextureManager {
	private final ArrayList<org.andengine.opengl.c.a.a.a_2> textures = new ArrayList<org.andengine.opengl.c.a.a.a_2>();

	public void loadTexture(org.andengine.opengl.c.a.a.a_2 texture) {
		textures.add(texture);
	}
}
