/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.c.b;

import java.util.ArrayList;

/** The scene: an entity that runs its update handlers each frame before its entities' modifiers. */
public class e extends org.andengine.c.a_2 {
	private final ArrayList<org.andengine.b.b.c> updateHandlers = new ArrayList<org.andengine.b.b.c>();
	public void b(boolean enabled) {
	}

	public void a(org.andengine.b.b.c updateHandler) {
		updateHandlers.add(updateHandler);
	}

	@Override
	public void onUpdate(float seconds) {
		for (org.andengine.b.b.c updateHandler : new ArrayList<org.andengine.b.b.c>(updateHandlers)) {
			updateHandler.a(seconds);
		}
		super.onUpdate(seconds);
	}
}
