/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.ui.a;

/** Callback: scene populated. */
public interface c {
	void a();
}
