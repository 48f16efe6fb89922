/*
 * Holds one lazily created shared instance of game-wide fields: scenes, screen size, camera and
 * touch values, flags, counters and two texture lists. Other classes read and write these directly
 * through package access.
 */
package com.torlarel.munchimo;

import java.util.ArrayList;

import org.andengine.c.a_2;

/**
 * Global data for the game.
 */
public class GameState {

	private static GameState instance;

	org.andengine.c.b.e scene;
	int cameraX,cameraY;
	float touchX,touchY;
	a_2 mainScene,overlayScene,shadowScene,gameScene,hudScene;
	
	boolean landscape;
	boolean musicOn;
	boolean wallpaperRunning;
	boolean settingsOpened;
	String versionName = "";
	int hourOfDay;
	int width = 480;
	int height = 800;		
	int adTurn = 0;

	/**
	 * Other classes fetch entries by fixed index, so the load order into these lists decides what
	 * each index holds.
	 */
	ArrayList<org.andengine.opengl.c.c.d> textures       = new ArrayList<org.andengine.opengl.c.c.d>();
	ArrayList<org.andengine.opengl.c.c.d> bgTextures       = new ArrayList<org.andengine.opengl.c.c.d>();

	int versionCode;
	int dayOfYear;
	float scale = 0.5f;
	int score = 0;
	int selected = -1;
	int hits = 0;
	int lives = 1;

	private GameState() {}

	public static synchronized GameState getInstance() {
		if (instance == null) instance = new GameState();
		return instance;
	}
}
