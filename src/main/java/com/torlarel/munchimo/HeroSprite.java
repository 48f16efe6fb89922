package com.torlarel.munchimo;

/**
 * The constructor adds the sprite to shadowScene, so each new instance puts another sprite on
 * screen.
 */
public class HeroSprite extends org.andengine.c.d.d {
	private GameState gameData = GameState.getInstance();	
	private GameUtils utils = GameUtils.getInstance();
	private StatusManager statusManager = StatusManager.getInstance();

	public HeroSprite(org.andengine.opengl.c.c.b textureRegion, org.andengine.opengl.d.e pool)
	{

		super(235, 476, textureRegion,pool);

		utils.scaleSprite(this, 2);

		e(v()/2,w()/2);	

		gameData.shadowScene.b(this);
	}

	@Override
	public void b(float pAlpha)
	{
		super.b(pAlpha);
		super.a(pAlpha, pAlpha, pAlpha);
	}
	 
	
	/**
	 * The mapping is linear: x = 0 gives 238, and x = 10 gives 251.
	 */
	public void updatePosition(float x) {
		a_(238+1.3f*x, j());
	}
	
	
	public void dispose(){
	
	}
}
