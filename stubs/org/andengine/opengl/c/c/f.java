/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.opengl.c.c;

/** A tiled texture region: tiles of one texture; its size is the first tile's. */
public class f implements b {
	private final org.andengine.opengl.c.a.a.a_2 texture;
	private final b[] tiles;

	public f(org.andengine.opengl.c.a.a.a_2 texture, b... tiles) {
		this.texture = texture;
		this.tiles = tiles;
	}

	public org.andengine.opengl.c.a.a.a_2 a() {
		return texture;
	}

	public float b() {
		return tiles[0].b();
	}

	public float c() {
		return tiles[0].c();
	}
}
