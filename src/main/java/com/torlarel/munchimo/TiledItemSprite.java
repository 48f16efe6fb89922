/*
 * A tiled sprite used as a draggable item. It attaches to a layer, remembers a home position and
 * shows frame 0. updateDrag, called once per frame, starts a drag when "down" lands on the sprite
 * and moves the sprite with the touch point. On "up" inside the given rectangle it reports the
 * item as eaten and records the position. Any "up" sends the sprite home and ends the drag.
 */
package com.torlarel.munchimo;

import org.andengine.c.d.a_2;

public class TiledItemSprite extends a_2 {
	
	public float lastX;
	public float lastY;
	private boolean dragging;
	private boolean touchedNow;
	private float homeX;
	private float homeY;
	
	
	public TiledItemSprite(float xPos, float yPos, 
			org.andengine.opengl.c.c.d[] textureRegions,
			org.andengine.c.a_2 layer, 
			org.andengine.opengl.d.e vbom) {
		// textureRegions must not be empty, because element 0 is read. The sprite starts at 0,0,
		// and xPos and yPos are used only as the home for release.
		super(0, 0, new org.andengine.opengl.c.c.f(textureRegions[0].a(), textureRegions), vbom);
		layer.b(this);
		homeX = xPos;
		homeY = yPos;
		b(0);
	}
	
	
	public void setTile(int frameIndex) {
		b(frameIndex);
	}
	
	
	public void setHomePosition(float pX, float pY) {
		a_(pX, pY);
		homeX = pX;
		homeY = pY;
	}
	
	
	private boolean isTouched() {
		touchedNow = false;
		if (g_()) {
			float tX = LiveWallpaper.m_2 * GameState.getInstance().touchX - GameState.getInstance().cameraX;
			float tY = LiveWallpaper.n * GameState.getInstance().touchY + GameState.getInstance().cameraY;
			if (tX > i() && tX < (i() + v())) {
				if (tY > j() && tY < (j() + w())) {
					touchedNow = true;
				}
			}
		}
		return touchedNow;
	}

	
	private void checkDrag() {
		if (LiveWallpaper.l.equals("down")) {		
			// dragging stays set across frames until an "up", so the sprite keeps following the
			// touch even after it leaves the bounds.
			if (isTouched()) {
				dragging = true;
			}
		}
	}


	public boolean isDragging() {
		return dragging;
	}
	
	
	/**
	 * btnX, btnY, btnX2 and btnY2 are the exclusive left, top, right and bottom of the target. For
	 * example, with a target from 100 to 200 on both axes, an "up" at 150,150 while dragging
	 * returns true. lastX and lastY are then set from i() and j() after the move.
	 */
	public boolean updateDrag(float btnX, float btnY, float btnX2, float btnY2) {
		float tX = LiveWallpaper.m_2 * GameState.getInstance().touchX - GameState.getInstance().cameraX;
		float tY = LiveWallpaper.n * GameState.getInstance().touchY + GameState.getInstance().cameraY;
		boolean eaten = false;
		this.checkDrag();
		if (dragging) {
			a_(tX-(v()*0.5f), tY-(w()*0.5f));
			if (tX > ( btnX ) && tX < (btnX2)) {
				if (tY > (btnY) && tY < (btnY2)) {
					if (LiveWallpaper.l.equals("up")) {
						eaten = true;
						lastX = i();
						lastY = j();
					}
				}
			}
		}
		// The reset runs after the eaten test, so the recorded lastX and lastY come from the drop
		// point, not from home.
		if (LiveWallpaper.l.equals("up")) {
			a_(homeX, homeY);
			dragging = false;
		}
		return eaten;
	}
	
	
}
