/*
 * Singleton that builds the on-screen controls and links them to StatusManager: a settings button,
 * a draggable cake button with ten tiles, and an info sprite below the settings button.
 * updateLayout and updateVisuals place them relative to the camera using settings.buttonPlacement;
 * updateVisuals also applies visibility, transparency and the current cake tile. update runs each
 * frame and turns presses, drags and drops into StatusManager flags. init must run before update,
 * which uses both buttons without null checks.
 */
package com.torlarel.munchimo;

import android.content.Context;

public class PetHud {

	private Context mContext;
	GameState gameData = GameState.getInstance();
	private GamePrefs settings = GamePrefs.getInstance();
	private static PetHud instance;
	StatusManager statusManager = StatusManager.getInstance();
	/**
	 * addScale is the settings button's current pulse scale, and extend (1 or -1) is the direction
	 * it is moving.
	 */
	private float addScale = 1.0f; // * plus pulsing to buttons.
	private int extend = 1; // * plus pulsing to buttons.
	
	
	private PetHud()
	{
	}
	
	public static synchronized PetHud getInstance() { 
		if (instance == null) // if there is no instance available... create new one
			 instance = new PetHud();

		return instance;
}

	
	PressableSprite mSettingsButton;
	TiledItemSprite mCakeButton;
	org.andengine.c.d.d mInfoNumber;

	public void init (
			Context context,
			org.andengine.c.a_2 scene, org.andengine.opengl.d.e pool
			)
	{

		mSettingsButton = new PressableSprite(10, 50,
				GameState.getInstance().textures.get(0),
				scene,pool);

		mSettingsButton.a(770, 771); 

		// Position in this array is the tile index that setTile(settings.curCake) selects in
		// updateVisuals.
		mCakeButton = new TiledItemSprite(0,0,
				new org.andengine.opengl.c.c.d[]{			
						gameData.bgTextures.get(38),
						gameData.bgTextures.get(39),
						gameData.bgTextures.get(40),
						gameData.bgTextures.get(37),
						gameData.bgTextures.get(9),
						gameData.bgTextures.get(10),
						gameData.bgTextures.get(12),
						gameData.bgTextures.get(11),
						gameData.bgTextures.get(13),
						gameData.bgTextures.get(14)
				},
				scene,pool);

		mCakeButton.h(80,80);	

		mInfoNumber = new org.andengine.c.d.d(10,50,GameState.getInstance().textures.get(1),pool);
		gameData.hudScene.b(mInfoNumber);
		mContext = context;
	}

	public void updateLayout()
	{
		if(mSettingsButton != null){ 
			mSettingsButton.setHomePosition(
					(5) - GameState.getInstance().cameraX , 
					settings.buttonPlacement + gameData.cameraY);

		}
		
		if(mCakeButton != null){
	
		
		mCakeButton.setHomePosition(
				gameData.width-80 - gameData.cameraX , 
				settings.buttonPlacement  + gameData.cameraY);
		}

		
		if(mInfoNumber != null)  
		mInfoNumber.a_(
				mSettingsButton.i(), 	
				mSettingsButton.j()+60); 
				
	}


	public void updateVisuals()
	{
		if(mSettingsButton != null){
			mSettingsButton.a(settings.settingsShortcut);
			mSettingsButton.b(
					settings.settingsButtonTransparent
					? 0.3f
							: 1f);
		

			
			mSettingsButton.setHomePosition(	
					(5) - gameData.cameraX , 
					settings.buttonPlacement + gameData.cameraY);
		
	
		}
		
		if(mCakeButton != null){

			mCakeButton.setHomePosition(
					gameData.width-80 - gameData.cameraX , 
					settings.buttonPlacement + gameData.cameraY);	
				
			mCakeButton.setTile(settings.curCake);

		}
		

		// Placed from mSettingsButton, so the settings button must exist too.
		if(mInfoNumber != null)  {
			mInfoNumber.a_(
					mSettingsButton.i(), 	
					mSettingsButton.j()+60); 
	
			if(settings.settingsShortcut)
			{
				// The info sprite shows only when the settings shortcut is on and the stored app
				// version differs from the running version code.
				mInfoNumber.a(settings.appVersion != gameData.versionCode);
			}
			else mInfoNumber.a(false);
			
		}
			
	}

	/**
	 * extend flips at 1.1 and 0.9, and addScale changes by frameSeconds each frame, so each sweep
	 * covers about 0.2; at 60 frames per second (0.0167 s each) that is roughly 12 frames.
	 */
	private void pulse()
	{
			if(addScale > 1.1f) extend = -1;
			if(addScale < 0.9f) extend = 1;

			addScale += LiveWallpaper.frameSeconds * extend;

			mSettingsButton.f(addScale);
		
	}
	
	
	public void update()
	{
		// These flags are cleared every frame, so settingsPressed stays true only for the frame in which
		// the press happened.
		statusManager.settingsPressed = false;
		statusManager.petAway = false;
		
		if(settings.appVersion != gameData.versionCode) { 
			pulse();
		}
		
		if(mSettingsButton.pressUp()) {
			statusManager.settingsPressed = true;
		}
		// hit cake
		if(mCakeButton.updateDrag(280 ,425, 512, 520)){
			statusManager.cakeDropped = true;
		}
		// cakeDragging follows the drag every frame. StatusManager enters status 11 only while this is
		// true.
		statusManager.cakeDragging = mCakeButton.isDragging();
		mCakeButton.a(statusManager.cakeReady);
	}
}
