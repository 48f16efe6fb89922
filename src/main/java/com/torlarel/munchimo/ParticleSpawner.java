/*
 * Keeps a fixed pool of 20 rising particle sprites in state.gameScene. loadParticles creates each
 * one with random spin, wobble, rise speed and drift. updateParticles moves, grows and fades each
 * particle and recycles those that have risen past the top. Recycling happens only for status 1,
 * or for status 2 with curCake 8, and respawnParticle admits one new particle at a time.
 * loadParticles needs gameScene set first.
 */
package com.torlarel.munchimo;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * Spawn the sparkly particles.
 */
public class ParticleSpawner {
	
	/**
	 * The pool is static, so every spawner instance shares and overwrites the same 20 slots.
	 */
	public static Particle[] particles = new Particle[20];
	private GameState state = GameState.getInstance();
	private StatusManager statusManager = StatusManager.getInstance();
	private Random random = new Random();
	private GamePrefs settings = GamePrefs.getInstance();

	public void loadParticles(org.andengine.opengl.d.e vertexBufferObjectManager) {
		for (int i = 0; i < 20; i++) {
			particles[i] = new Particle();
			particles[i].sprite = new org.andengine.c.d.d(0,-50,GameState.getInstance().textures.get(3),
					vertexBufferObjectManager);
			state.gameScene.b(particles[i].sprite);	
			// GL_SRC_ALPHA with GL_ONE gives additive blending.
			particles[i].sprite.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
			particles[i].sprite.b(1f);

            particles[i].wobble = random.nextFloat()*10;
            particles[i].spin = random.nextInt(10)-5; 
            // riseSpeed ranges over 30..39 and drift over -25..20 in steps of 5. Position fields
            // start at zero, so before its first respawn each particle rises from (0,0).
            particles[i].riseSpeed = random.nextInt(10)+30; 
            particles[i].drift = (random.nextInt(10)-5)*5; 

		}
	}

	// starts a new particle only when no other particle is still near the spawn height
	private void respawnParticle(Particle particle) {
		
		// A respawn is refused while any particle has y above 170. A particle just placed at 190
		// blocks the others, so with riseSpeed 30 the next start waits about 0.67 while it climbs
		// 20.
		boolean spawnAreaClear = true;
		for (int i = 0; i < 20; i++ )
		{
			if (particles[i].y>170) spawnAreaClear = false;
		}
		
		if (spawnAreaClear)
		{
			particle.x = random.nextInt(30)+350; 
			particle.y = 190;
			particle.scale = 0.5f;
			particle.alpha=0.35f;
		}
	}

	public void updateParticles() {
		for (int i = 0; i < 20; i++) 
		{
			// A particle is spent once y drops below minus its w() minus 15. Spent particles move
			// again only after respawnParticle resets them.
			if (particles[i].y < -particles[i].sprite.w()-15 && 
					(statusManager.getStatus()==1 || 
					(statusManager.getStatus()==2 && settings.curCake == 8))) respawnParticle(particles[i]);
			if (particles[i].y > -particles[i].sprite.w()-15) {
				particles[i].x = particles[i].x - LiveWallpaper.frameSeconds*particles[i].drift;
				particles[i].y = particles[i].y - LiveWallpaper.frameSeconds*particles[i].riseSpeed;
				particles[i].scale = (float) (particles[i].scale + 0.1*LiveWallpaper.frameSeconds); 
				// Alpha drops by 0.06 per unit of frameSeconds and is floored at 0.01. Starting
				// from 0.35, it reaches the floor after about 5.7.
				particles[i].alpha = (float) (particles[i].alpha - 0.06*LiveWallpaper.frameSeconds); 
				if (particles[i].alpha<0) particles[i].alpha = 0.01f;
				particles[i].sprite.f(particles[i].scale);
				particles[i].sprite.b(particles[i].alpha);
				particles[i].sprite.a_(particles[i].x, particles[i].y);
			}
		}
	}

	public class Particle {
		private org.andengine.c.d.d sprite;
		private float y;
		private float x;
		private float scale;
		private float alpha;
		private float spin;
		private float wobble;
		private float riseSpeed;
		private float drift;
	}

}
