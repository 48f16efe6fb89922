/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.d.d;

/** A colour. */
public class a {
	public static final a a = new a(1, 1, 1);
	public static final a c = new a(1, 0, 0);
	public static final a d = new a(0, 1, 0);
	public static final a f = new a(0, 0, 1);
	public static final a g = new a(1, 1, 0);
	public static final a h = new a(1, 0, 1);

	public final float red, green, blue;

	public a(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
