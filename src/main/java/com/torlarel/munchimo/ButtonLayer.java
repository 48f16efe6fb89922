/*
 * Builds three fixed groups of sprites (six, five and two) at hard-coded coordinates from
 * GameState's texture lists, scales each by 1.5 through GameUtils and passes it to the pet's
 * sparkLayer.b. updateButtons then drives each group from one GamePrefs index, curHat, curGlasses
 * or curScarf. It calls a(false) on every member and then a(true) on just the member at that
 * index. loadButtons must run once before updateButtons, because the arrays start full of nulls
 * and the update loops dereference every slot.
 */
package com.torlarel.munchimo;

public class ButtonLayer  {
	
	private GameState state = GameState.getInstance();
	private GameUtils factory = GameUtils.getInstance();
	private GamePrefs settings = GamePrefs.getInstance();

	/**
	 * These lengths must match groupCount, hudCount and iconCount below, since updateButtons loops
	 * by those constants and not by array length.
	 */
	private org.andengine.c.d.d[] topButtons = new org.andengine.c.d.d[6];
	private org.andengine.c.d.d[] midButtons = new org.andengine.c.d.d[5];
	private org.andengine.c.d.d[] bottomIcons = new org.andengine.c.d.d[2];

    final int groupCount = 6;
    final int hudCount = 5;
    final int iconCount = 2;
    
    /**
     * The sprites use fixed list indices: textures 23 to 26 and bgTextures up to 35. Both lists
     * must already be filled that far when this runs, or get throws IndexOutOfBoundsException.
     */
    public void loadButtons(org.andengine.opengl.d.e vertexBufferObjectManager){
		  	 // All of them go to sparkLayer, on top of the pet.
		  	 topButtons[0] = GameUtils.getInstance().createSprite(232,131,GameState.getInstance().textures.get(25),vertexBufferObjectManager);		
		  	 GameUtils.getInstance().scaleSprite(topButtons[0],1.5f);	
			 GameScene.getInstance().pet.sparkLayer.b(topButtons[0]);	
			 topButtons[1] = GameUtils.getInstance().createSprite(158,101,GameState.getInstance().textures.get(26),vertexBufferObjectManager);		
			 GameUtils.getInstance().scaleSprite(topButtons[1],1.5f);	
			 GameScene.getInstance().pet.sparkLayer.b(topButtons[1]);	
		  	 // The value of curHat selects a slot, not a texture. So slot 2 uses bgTextures 29
		  	 // while slot 5 uses bgTextures 30.
		  	 topButtons[2] = GameUtils.getInstance().createSprite(208,150,GameState.getInstance().bgTextures.get(29),vertexBufferObjectManager);		
		  	 GameUtils.getInstance().scaleSprite(topButtons[2],1.5f);	
			 GameScene.getInstance().pet.sparkLayer.b(topButtons[2]);	
			 topButtons[3] = GameUtils.getInstance().createSprite(195,55,GameState.getInstance().bgTextures.get(32),vertexBufferObjectManager);		
			 GameUtils.getInstance().scaleSprite(topButtons[3],1.5f);	
			 GameScene.getInstance().pet.sparkLayer.b(topButtons[3]);	
		  	 topButtons[4] = GameUtils.getInstance().createSprite(272,110,GameState.getInstance().bgTextures.get(31),vertexBufferObjectManager);		
		  	 GameUtils.getInstance().scaleSprite(topButtons[4],1.5f);	
			 GameScene.getInstance().pet.sparkLayer.b(topButtons[4]);	
			 topButtons[5] = GameUtils.getInstance().createSprite(209,100,GameState.getInstance().bgTextures.get(30),vertexBufferObjectManager);		
			 GameUtils.getInstance().scaleSprite(topButtons[5],1.5f);	
			 GameScene.getInstance().pet.sparkLayer.b(topButtons[5]);	


		  	 midButtons[0] = GameUtils.getInstance().createSprite(212,227,GameState.getInstance().textures.get(24),vertexBufferObjectManager);		
		  	 GameUtils.getInstance().scaleSprite(midButtons[0],1.5f);	
			 GameScene.getInstance().pet.sparkLayer.b(midButtons[0]);	
		  	 midButtons[1] = GameUtils.getInstance().createSprite(212,206,GameState.getInstance().textures.get(23),vertexBufferObjectManager);		
		  	 GameUtils.getInstance().scaleSprite(midButtons[1],1.5f);	
			 GameScene.getInstance().pet.sparkLayer.b(midButtons[1]);	

			 midButtons[2] = GameUtils.getInstance().createSprite(271,242,GameState.getInstance().bgTextures.get(26),vertexBufferObjectManager);		
		  	 GameUtils.getInstance().scaleSprite(midButtons[2],1.5f);	
			 GameScene.getInstance().pet.sparkLayer.b(midButtons[2]);	
			 midButtons[3] = GameUtils.getInstance().createSprite(281,238,GameState.getInstance().bgTextures.get(27),vertexBufferObjectManager);		
			 GameUtils.getInstance().scaleSprite(midButtons[3],1.5f);	
			 GameScene.getInstance().pet.sparkLayer.b(midButtons[3]);	
		  	 midButtons[4] = GameUtils.getInstance().createSprite(280,226,GameState.getInstance().bgTextures.get(28),vertexBufferObjectManager);		
			 GameUtils.getInstance().scaleSprite(midButtons[4],1.5f);	
			 GameScene.getInstance().pet.sparkLayer.b(midButtons[4]);	
			 

		  	 // Both bottom icons share the point (195,414), and updateButtons passes true to at
		  	 // most one of them.
		  	 bottomIcons[0] = GameUtils.getInstance().createSprite(195,414,GameState.getInstance().bgTextures.get(35),vertexBufferObjectManager);		
		  	 GameUtils.getInstance().scaleSprite(bottomIcons[0],1.5f);	
			 GameScene.getInstance().pet.sparkLayer.b(bottomIcons[0]);	
			 bottomIcons[1] = GameUtils.getInstance().createSprite(195,414,GameState.getInstance().bgTextures.get(34),vertexBufferObjectManager);		
		  	 GameUtils.getInstance().scaleSprite(bottomIcons[1],1.5f);	
			 GameScene.getInstance().pet.sparkLayer.b(bottomIcons[1]);	
	}
    
    public void updateButtons(){
    	// The reset pass must come first so that only the chosen slot ends with a(true), and -1
    	// leaves the whole group at a(false). Valid values are -1 or 0..5 for curHat, 0..4 for
    	// curGlasses and 0..1 for curScarf; anything else throws on the array access. Example:
    	// curHat 3 sets slots 0 to 5 false, then slot 3 true.
    	for (int i=0;i<groupCount;i++) topButtons[i].a(false);
    	if(settings.curHat > -1) topButtons[settings.curHat].a(true);

    	for (int i=0;i<hudCount;i++) midButtons[i].a(false);
    	if(settings.curGlasses > -1) midButtons[settings.curGlasses].a(true);

    	for (int i=0;i<iconCount;i++) bottomIcons[i].a(false);
    	if(settings.curScarf > -1) bottomIcons[settings.curScarf].a(true);
    }

	public void dispose() {}

}
