/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.c;

/** The entity type that modifier finish hooks receive. */
public interface b_2 {
}
