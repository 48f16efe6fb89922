/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.opengl.c.c;

/** A texture region: its texture, width and height. */
public interface b {
	org.andengine.opengl.c.a.a.a_2 a();

	float b();

	float c();
}
