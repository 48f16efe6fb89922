/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.ui.a;

/** Callback: scene created. */
public interface b {
	void a(org.andengine.c.b.e scene);
}
