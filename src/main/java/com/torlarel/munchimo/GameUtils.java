/*
 * Lazily created singleton with shared helpers: a sprite factory, sprite scaling, random floats,
 * Euclidean distance and debug logging under a fixed tag.
 */
package com.torlarel.munchimo;

import android.util.Log;

import java.util.Random;

import org.andengine.b.a.a_2;

public class GameUtils {
	private static GameUtils instance;
	private Random random = new Random();
	private GameState gameData = GameState.getInstance();

	private GameUtils()
	{
	}

	/**
	 * Synchronized, so concurrent first calls still create only one instance.
	 */
	public static synchronized GameUtils getInstance() { 
		if (instance == null) // if there is no instance available... create new one
			 instance = new GameUtils();
		
		return instance;
}
    
	
	
	/**
	 * Returns an anonymous sprite subclass that calls pGLState.d() before the inherited a_ step,
	 * and whose b(alpha) also passes that alpha to a as all three arguments.
	 */
	org.andengine.c.d.d createSprite(
    		int inX,int inY,
    		org.andengine.opengl.c.c.d region , 
    		org.andengine.opengl.d.e pool  ){
    	
    	return new org.andengine.c.d.d(inX,inY,region,pool) {
    			@Override
    			protected void a_(org.andengine.opengl.util.c pGLState,
    					a_2 pCamera) {
    				pGLState.d();
    				super.a_(pGLState, pCamera);
    			}
    			
                @Override
                public void b(float pAlpha) {
                    super.b(pAlpha);
                
                    super.a(pAlpha, pAlpha, pAlpha);
                    
                }
                
                
        };
    }
	
	
	public  void scaleSprite(org.andengine.c.d.d sprite,float factor){
        sprite.h(sprite.v()*factor);
        sprite.i(sprite.w()*factor);
    }
	

	
	/**
	 * Uniform in [min, max). For example, (8, 20) gives 8 up to just under 20.
	 */
	public  float randomInRange(float min, float max){
        return (max - min) * random.nextFloat() + min;
    }
    
	public float distance(float x1, float y1, float x2, float y2)
	{
		// Example: (0,0) to (3,4) gives sqrt(9 + 16) = 5.
		return (float) Math.sqrt((x1-x2)*(x1-x2) + (y1-y2)*(y1-y2));
	}
	
	public void log(String message)
	{
		Log.d("###############", message);
	}
	
	long lastTime = 0;
	long startTime = 0;
	}
