/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.c.d;

/** A sprite: an entity sized from its texture region. */
public class d extends org.andengine.c.a_2 {
	private float width, height;
	private int blendSource, blendDestination;

	public d(float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(x, y);
		width = region.b();
		height = region.c();
	}

	public float v() {
		return width;
	}

	public float w() {
		return height;
	}

	public void h(float width) {
		this.width = width;
	}

	public void i(float height) {
		this.height = height;
	}

	public void h(float width, float height) {
		this.width = width;
		this.height = height;
	}

	/** Blend function, GL10 constants. */
	public void a(int source, int destination) {
		blendSource = source;
		blendDestination = destination;
	}
}
