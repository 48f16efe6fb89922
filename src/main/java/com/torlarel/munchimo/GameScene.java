/*
 * Holds the wallpaper's background sprites and the scene objects drawn on top of them, as one
 * shared instance. createSprites builds ten full-size backgrounds and a snow ground from
 * GameState's texture lists and attaches them to mainScene. It then has each child object load its
 * own resources. updateVisibility leaves only the background picked by GamePrefs.curBackground
 * switched on and applies GamePrefs.snow to the ground. refresh forwards the per-frame update to
 * the children in a fixed order. createSprites must run before updateVisibility, which
 * dereferences snowGround.
 */
package com.torlarel.munchimo;

public class GameScene {
	
	private static GameScene instance;
	static float timer = 0.0F;
	
	//Game sprites
	public org.andengine.c.d.d[] itemSprites = new org.andengine.c.d.d[10];
	//
	private org.andengine.c.d.d snowGround;
	//scene objects
	public GameScene2 pet = new GameScene2();
	public ParticleSpawner sparkles = new ParticleSpawner();
	public HudManager hudManager = new HudManager();
	public SwarmController fireflies = new SwarmController();
	public ParticleField snowfall = new ParticleField();
	///////////////////////
	private GameState gameState = GameState.getInstance();
	private StatusManager statusManager = StatusManager.getInstance();
	private GamePrefs settings = GamePrefs.getInstance();
	
	
	
	private GameScene() {
	}
	
	
	/**
	 * Synchronized lazy creation, so callers that arrive at the same time on first use still share
	 * one instance.
	 */
	public static synchronized GameScene getInstance() {
		if (instance == null) {
			instance = new GameScene();
		}
		return instance;
	}
	
	
	/**
	 * The texture indices are positions in the lists LiveWallpaper fills in the line order of the
	 * atlas description files. A reordered file therefore changes which image lands in each slot.
	 */
	public void createSprites(org.andengine.opengl.d.e vbom) {
		itemSprites[0] = GameUtils.getInstance().createSprite(0, 0, GameState.getInstance().textures.get(7), vbom);
		itemSprites[1] = GameUtils.getInstance().createSprite(0, 0, GameState.getInstance().textures.get(8), vbom);
		itemSprites[2] = GameUtils.getInstance().createSprite(0, 0, GameState.getInstance().textures.get(9), vbom);
		itemSprites[3] = GameUtils.getInstance().createSprite(0, 0, GameState.getInstance().textures.get(38), vbom);
		itemSprites[4] = GameUtils.getInstance().createSprite(0, 0, GameState.getInstance().textures.get(40), vbom);
		itemSprites[5] = GameUtils.getInstance().createSprite(0, 0, GameState.getInstance().textures.get(39), vbom);
		itemSprites[6] = GameUtils.getInstance().createSprite(0, 0, GameState.getInstance().textures.get(42), vbom);
		itemSprites[7] = GameUtils.getInstance().createSprite(0, 0, GameState.getInstance().textures.get(37), vbom);
		itemSprites[8] = GameUtils.getInstance().createSprite(0, 0, GameState.getInstance().textures.get(41), vbom);
		itemSprites[9] = GameUtils.getInstance().createSprite(0, 0, GameState.getInstance().bgTextures.get(36), vbom);
		// All ten backgrounds are attached to mainScene in index order, before the snow ground and
		// the children load.
		for (int i=0;i<10;i++) {
			GameState.getInstance().mainScene.b(itemSprites[i]);
		}
		//
		for (int i=0;i<10;i++) {
			itemSprites[i].h(804.0f, 804.0f);
			itemSprites[i].a_(-2.0f, -2.0f);
		}
		//
		snowGround = GameUtils.getInstance().createSprite(-2, 463, GameState.getInstance().textures.get(11), vbom);
		GameUtils.getInstance().scaleSprite(snowGround, 4.0f);
		GameState.getInstance().mainScene.b(snowGround);
		pet.createScene(vbom);
		sparkles.loadParticles(vbom);
		hudManager.load(vbom);
		fireflies.loadFish(vbom);
		snowfall.init(vbom);
	}
	
	
	public void updateVisibility() {
		// Calls a(false) on each background already created. The null check lets this run even if
		// createSprites stopped partway.
		for (int i=0;i<10;i++) {
			if (itemSprites[i] != null) {
				itemSprites[i].a(false);
			}
		}
		// curBackground must be in the range 0 to 9. Any other value throws
		// ArrayIndexOutOfBoundsException here.
		if (itemSprites[settings.curBackground] != null) {
			itemSprites[settings.curBackground].a(true);
		}
		fireflies.showFish();
		snowfall.reset();
		//
		pet.updateLayers();
		// snowGround is set only in createSprites, so calling this method earlier throws
		// NullPointerException.
		snowGround.a(settings.snow);
	}

	
	public void updateLayout() {
		if (pet != null) {
			pet.updateLayout();
		}
	}
	
	
	public void refresh() {
		// Order per frame: pet, sparkles, HUD, fireflies, snowfall.
		pet.update();
		sparkles.updateParticles();
		hudManager.update();
		fireflies.updateFish();
		snowfall.update();
	}

}
