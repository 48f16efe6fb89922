/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.b.b;

/** An update handler, run every frame. */
public interface c {
	void a(float secondsElapsed);
}
