/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.c.d;

/** A tiled sprite: shows one tile of its tiled region at a time, sized from the first tile. */
public class a_2 extends d {
	private int tileIndex;

	public a_2(float x, float y, org.andengine.opengl.c.c.f tiles, org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(x, y, tiles, vertexBufferObjectManager);
	}

	public void b(int tileIndex) {
		this.tileIndex = tileIndex;
	}

	public int getCurrentTileIndex() {
		return tileIndex;
	}
}
