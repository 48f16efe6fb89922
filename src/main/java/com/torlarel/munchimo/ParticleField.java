/*
 * Animates a fixed pool of 35 particles that fall and drift sideways while settings.snow is on.
 * init gives each one a random position, scale, direction and speed, then adds its sprite to
 * mainScene or overlayScene by scale. update moves every particle by the frame time and respawns
 * any that leave the camera view, while reset shows or hides all sprites to match settings.snow.
 * Screen size, camera offsets and the shared texture region come from GameState.
 */
package com.torlarel.munchimo;

import java.util.Random;

public class ParticleField {
	private float flakeWidth, flakeHeight;
	private GameState gameData = GameState.getInstance();	
	private GamePrefs settings = GamePrefs.getInstance();	
    private Random random = new Random();
    static int particleCount =  35;
    public Particle[] particles = new Particle[particleCount];        

    public class Particle {
        /**
         * direction is -1 or 1 and sets the sign of horizontal motion; kind records which respawn
         * case was picked last.
         */
        private int direction, kind;
        private float speed;
        public float x, y;
        float scale;

        public org.andengine.c.d.d sprite;
        private org.andengine.opengl.c.c.d region;
    }
    
    
    /**
     * init must run before reset or update, since both use every particles[i]. flakeWidth and
     * flakeHeight come from the region all particles share, and act as a per-scale margin when
     * respawning.
     */
    public void init(org.andengine.opengl.d.e pool) {              
    	
    	flakeWidth = gameData.textures.get(4).b();
    	flakeHeight = gameData.textures.get(4).c();

    	for(int i=0;i<particleCount;i++) {
            particles[i] = new Particle();
            particles[i].x = random.nextInt(gameData.width);
            particles[i].y = random.nextInt(gameData.height);
            particles[i].scale = random.nextFloat()+0.3f;	
            particles[i].direction = random.nextInt(2);
            
            // nextInt(2) gives 0 or 1, and 0 becomes -1, so direction ends as -1 or 1.
            if(particles[i].direction == 0)
            	particles[i].direction = -1;
            
            particles[i].speed = random.nextFloat();
            particles[i].region = gameData.textures.get(4);
            particles[i].sprite = new org.andengine.c.d.d(0,0, particles[i].region,pool) {
                @Override
                public void b(float pAlpha) {
                    super.b(pAlpha);
                    super.a(pAlpha, pAlpha, pAlpha);
                }             
            };
            
            particles[i].sprite.f(particles[i].scale);     
            
            
            // With scales in [0.3, 1.3), about 45% of particles (scale below 0.75) go to mainScene
            // and the rest to overlayScene.
            if(particles[i].scale < 0.75){  
                gameData.mainScene.b(particles[i].sprite);
            	
            }else{   
            	
                gameData.overlayScene.b(particles[i].sprite);
               
            }
            
		}
	}
    
    public void reset(){
        updateVisibility();
    }

	public void update() {

		if(settings.snow){

	        for(int i=0;i<particleCount;i++){
    			moveParticle(i);
    			respawnIfOffscreen(particles[i]);

	        }
      

		}

	}

	 /**
	  * All sprites are hidden first and shown again only when snow is on, so with snow off every
	  * one stays hidden.
	  */
	 private void updateVisibility(){   
		 
	        for(int i=0;i<particleCount;i++){
	        	particles[i].sprite.a(false);
	        }
	  
	      
	        if(settings.snow){ 
	        	for(int i=0;i<particleCount;i++)
	        	particles[i].sprite.a(true);
	        }
	 }
	

    
	private void moveParticle(int i) { 
		// Example: frameSeconds 0.016, scale 1, speed 0.5, direction -1 moves x by -0.56 and y by
		// 1.12. Vertical speed is 70 times scale per second whatever the speed, so larger
		// particles fall faster.
		particles[i].x += LiveWallpaper.frameSeconds * particles[i].scale * particles[i].speed * particles[i].direction * 70f;
		particles[i].y += LiveWallpaper.frameSeconds * particles[i].scale * 70f;
		particles[i].sprite.a_(particles[i].x,particles[i].y);
	}
	
	private void respawnIfOffscreen(Particle sprite){

    	// Tests the left edge against the particle's right side, the right edge against its left
    	// side, and the bottom; leaving through the top is not tested.
    	if (sprite.x + flakeWidth * sprite.scale - gameData.cameraX < 0|| 
				sprite.x >  gameData.width  - gameData.cameraX || 
				sprite.y > gameData.height  + gameData.cameraY) 
		{
    		
    		// Each of the four values is equally likely, and kinds 1 and 2 both enter from the
    		// top, so half of all respawns come from above.
    		sprite.kind = random.nextInt(4);
    		
    		//SNOW RIGHT
    		if(sprite.kind == 0) {
			// Enters past the left edge moving right, at a random height in the upper half of the
			// screen.
			sprite.direction = 1;
			sprite.speed = random.nextFloat();
			sprite.x = -flakeWidth * sprite.scale - gameData.cameraX;
			
			sprite.y = random.nextInt((int) (gameData.height*0.5));
    		}
    		
    		//SNOW TOP
    		if(sprite.kind == 1) {
			sprite.direction = random.nextInt(2);
            
            if(sprite.direction == 0)
            	sprite.direction = -1;
			
			// A tiny speed makes the sideways drift almost zero, so these fall nearly straight
			// down.
			sprite.speed = 0.001f;
			sprite.x = random.nextInt(gameData.width);
			sprite.y = -flakeHeight * sprite.scale - gameData.cameraY;
    		}
    		
    		//SNOW TOP 2
    		if(sprite.kind == 2) {
			sprite.direction = random.nextInt(2);

			
            if(sprite.direction == 0)
            	sprite.direction = -1;
			
			sprite.speed = 0.001f;
			sprite.x = random.nextInt(gameData.width);
			sprite.y = -flakeHeight * sprite.scale - gameData.cameraY;
    		}
            
    		//SNOW LEFT
    		if(sprite.kind == 3) {
			sprite.direction = -1;
			sprite.speed = random.nextFloat();
			sprite.x = gameData.width  - gameData.cameraX ;
			sprite.y = random.nextInt((int)(gameData.height*0.5));
    		}
		}
	}
     
}
