/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.opengl.c.c;

/** A texture region: a rectangle of a texture. */
public class d implements b {
	private final org.andengine.opengl.c.a.a.a_2 texture;
	private final float x, y, width, height;

	public d(org.andengine.opengl.c.a.a.a_2 texture, float x, float y, float width, float height) {
		this.texture = texture;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public org.andengine.opengl.c.a.a.a_2 a() {
		return texture;
	}

	public float b() {
		return width;
	}

	public float c() {
		return height;
	}
}
