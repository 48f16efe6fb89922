/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.b.c;

/** Engine options. */
public class b {
	private final RenderOptions renderOptions = new RenderOptions();

	public b(boolean fullScreen, e orientation, org.andengine.b.c.a.c resolutionPolicy, org.andengine.b.a.a_2 camera) {
	}

	public RenderOptions c() {
		return renderOptions;
	}
}
