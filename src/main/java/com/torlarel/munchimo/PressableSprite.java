/*
 * A sprite that attaches itself to a given layer and acts as a button. pressDown tests the stored
 * touch point against the sprite's bounds and moves it 2 units right and down from its home
 * position. pressUp calls pressDown, then on "up" puts a pressed sprite back home and reports one
 * release.
 */
package com.torlarel.munchimo;

import org.andengine.c.a_2;

public class PressableSprite extends org.andengine.c.d.d {
	
	private boolean pressStarted;
	private boolean pressReleased;
	private boolean touchHit;
	private boolean pressed;
	private float homeX;
	private float homeY;
	

	public PressableSprite(float pX, float pY,
			org.andengine.opengl.c.c.d pTextureRegion, 
			a_2 layer, 
			org.andengine.opengl.d.e vbom) {
		super(pX, pY, pTextureRegion, vbom);
		layer.b(this);
		homeX = pX;
		homeY = pY;
	}
	
	
	/**
	 * Updates home as well as the position, so later press offsets and resets start from the new
	 * place.
	 */
	public void setHomePosition(float pX, float pY) {
		a_(pX, pY);
		homeX = pX;
		homeY = pY;
	}
	
	
	private boolean isTouched() {
		touchHit = false;
		if (g_()) {
			// For example, a stored x of 540 times a touchX of 0.444 gives 240. With cameraX at
			// -160 in portrait, that makes 400. The bounds test is strict, so a touch exactly on
			// an edge misses.
			float tX = LiveWallpaper.m_2 * GameState.getInstance().touchX - GameState.getInstance().cameraX;
			float tY = LiveWallpaper.n * GameState.getInstance().touchY + GameState.getInstance().cameraY;
			if (tX > i() && tX < (i() + v())) {
				if (tY > j() && tY < (j() + w())) {
					touchHit = true;
				}
			}
		}
		return touchHit;
	}
	
	
	public boolean pressDown() {
		pressStarted = false;
		if (LiveWallpaper.l.equals("down")) {		
			if (isTouched()) {
				pressed = true;
				this.a_(homeX + 2.0f, homeY + 2.0f);
				pressStarted = true;
			}
		}
		return pressStarted;
	}
	
	
	public boolean pressUp() {
		// Calling pressDown first lets one per-frame call handle both phases.
		pressDown();
		pressReleased = false;
		// A release does not check where "up" happened, only that this sprite was pressed. pressed
		// is cleared, so the next "up" returns false.
		if (LiveWallpaper.l.equals("up")) {
			if (g_()) {
				if (pressed) {
					pressed = false;
					this.a_(homeX, homeY);
					pressReleased = true;
				}
			}
		}
		return pressReleased;
	}

}
