/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.d.h.a;

/** An ease function: shapes the progress from 0 to 1. */
public interface Ease {
	float ease(float progress);
}
