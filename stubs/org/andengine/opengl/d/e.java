/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.opengl.d;

/** The vertex buffer object manager handed to sprites. */
public class e {
}
