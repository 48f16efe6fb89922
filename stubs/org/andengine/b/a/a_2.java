/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.b.a;

/** The camera. */
public class a_2 {
	private float x, y, width, height, centerX, centerY;
	private boolean resizeOnSurfaceChange;

	public a_2(float x, float y, float width, float height) {
		a(x, y, width, height);
	}

	public void a(boolean resizeOnSurfaceChange) {
		this.resizeOnSurfaceChange = resizeOnSurfaceChange;
	}

	public void a(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void a(float centerX, float centerY) {
		this.centerX = centerX;
		this.centerY = centerY;
	}
}
