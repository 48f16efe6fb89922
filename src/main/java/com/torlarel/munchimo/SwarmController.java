/*
 * Simulates 35 fish sprites that travel vertically while swaying sideways on a sine or cosine
 * curve, each with random size, speed and sway set in loadFish. While GamePrefs.fireflies is on,
 * updateFish moves each fish, returns it to an edge when it leaves the camera-adjusted screen,
 * advances its phase and then positions its sprite. MascotController reads the public fish array
 * to pick a target. loadFish needs GameState's textures, mainScene and gameScene set beforehand.
 */
package com.torlarel.munchimo;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * Manage fish swarm behavior.
 */
public class SwarmController {

	private org.andengine.opengl.c.c.d texture;

	private GameState state = GameState.getInstance();
	private GamePrefs settings = GamePrefs.getInstance();
	private Random random = new Random();
	public Fish[] fish = new Fish[35];

	public void loadFish(org.andengine.opengl.d.e vertexBufferObjectManager){
		   texture = GameState.getInstance().textures.get(2);
		   for (int i = 0; i < 35; i++){
				   fish[i] = new Fish();
				   fish[i].x = random.nextInt(GameState.getInstance().width);
				   fish[i].y = random.nextInt(GameState.getInstance().height);
				   // scale ranges over 0.1..1.1 and speed is three times scale. span is
				   // texture.b() times scale, and wrapFish uses it as the fish's size.
				   fish[i].scale = random.nextFloat() + 0.1f;
				   fish[i].span = texture.b()*fish[i].scale;
				   fish[i].speed = fish[i].scale * 3;
				   // Two independent draws decide flipped: it ends true only when the first draw
				   // is 0 and the second is also 0, one case in four.
				   if (random.nextInt(2) == 0) fish[i].flipped = true;
				   if (random.nextInt(2) == 1) fish[i].flipped = false; 
				   fish[i].phase = random.nextFloat();
				   fish[i].direction = random.nextInt(2);
				   // amplitude ranges over 0..9.5 in 0.5 steps, and angle over 1.56..2.55. wave 0
				   // selects sine and 1 selects cosine in swimFish.
				   fish[i].amplitude = (float)(random.nextInt(20) * 0.5);
				   fish[i].angle = random.nextInt(100) * 0.01 + 1.56;
				   fish[i].wave = random.nextInt(2);
				   fish[i].sprite = new org.andengine.c.d.d(fish[i].x,fish[i].y,texture,vertexBufferObjectManager);
				   fish[i].sprite.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
				   fish[i].sprite.f(fish[i].scale);
				   // Fish below scale 0.5 go to mainScene and the rest to gameScene.
				   // MascotController only follows fish with scale above 0.5.
				   if ( fish[i].scale < 0.5f ) GameState.getInstance().mainScene.b(fish[i].sprite);
				   else GameState.getInstance().gameScene.b(fish[i].sprite);
		   }
	}
	
	 public void showFish(){
		   for (int i = 0; i < 35; i++) fish[i].sprite.a(false); 
		   if (settings.fireflies) {
			   for (int i = 0; i < 35; i++) fish[i].sprite.a(true); 
		   }
	   }
	
	private void flutterFin(Fish fish) {
		// phase rises by frameSeconds while flipped and falls otherwise, reversing at 1 and 0, so
		// it sweeps 0..1 and back before being passed to sprite.b.
		if (fish.flipped) fish.phase+=LiveWallpaper.frameSeconds;
		if (!fish.flipped) fish.phase-=LiveWallpaper.frameSeconds;
		if (fish.phase>1) {fish.flipped=false;fish.phase=1;}
		if (fish.phase<0) {fish.flipped=true;fish.phase=0;}
		fish.sprite.b(fish.phase);
	}
	
	private void swimFish(Fish fish) {
		
		//direction
		if (fish.direction==0) fish.y+=LiveWallpaper.frameSeconds*(fish.speed+30);
		// Vertical rate is speed + 30; for scale 1 that is 33 per unit of frameSeconds. The
		// sideways move then peaks at amplitude × 33 × 0.25, about 78 for amplitude 9.5.
		if (fish.direction==1) fish.y-=LiveWallpaper.frameSeconds*(fish.speed+30);
		
	//interval wave form
	fish.angle+=LiveWallpaper.frameSeconds*(fish.speed+30)*0.01;

	//angle
	if (fish.wave==0) fish.x+=Math.sin(fish.angle)*fish.amplitude*LiveWallpaper.frameSeconds*(fish.speed+30)*0.25;
	if (fish.wave==1) fish.x+=Math.cos(fish.angle)*fish.amplitude*LiveWallpaper.frameSeconds*(fish.speed+30)*0.25;
		
	}
	
	private void wrapFish(Fish fish, float pWidth, float pHeight) {
		
		final float cameraX = GameState.getInstance().cameraX;
		final float cameraY = GameState.getInstance().cameraY;
		
		if (fish.direction==0) {
			// A direction 0 fish (y increasing) that leaves restarts at y = -span with a random x
			// below width - cameraX. That bound must be positive, or nextInt throws.
			if (fish.x > (GameState.getInstance().width - cameraX) || fish.x + pWidth - cameraX < 0 || (fish.y - cameraY) > GameState.getInstance().height) {
				fish.x = random.nextInt((int)(GameState.getInstance().width - cameraX));
				fish.y = -fish.span;
				fish.phase = random.nextFloat();
			}
		}
		if (fish.direction==1) {
			// A direction 1 fish restarts at the bottom, height - cameraY, under the same x rule.
			if (fish.x > (GameState.getInstance().width - cameraX) || fish.x + pWidth - cameraX < 0 || (fish.y   + pHeight - cameraY) < 0) {
				fish.x = random.nextInt((int)(GameState.getInstance().width-cameraX));
				fish.y = (GameState.getInstance().height-cameraY);
				fish.phase = random.nextFloat();
			}
		}
		
	}
	
public void updateFish() {
	
if (settings.fireflies) {
	// Order matters: the move and wrap finish before the sprite is placed, so a wrapped fish never
	// appears at its old spot.
	for (int i = 0; i < 35; i++){
		swimFish(fish[i]);
		wrapFish(fish[i],fish[i].span,fish[i].span);
		flutterFin(fish[i]);
		fish[i].sprite.a_(fish[i].x,fish[i].y);
	}
}

}
	
	class Fish{
		org.andengine.c.d.d sprite;
		float scale;
		float x;
		float y;
		float speed;
		float span;
		boolean flipped;
		float phase;
		int direction;
		float amplitude;
		double angle;
		int wave;
	}

}
