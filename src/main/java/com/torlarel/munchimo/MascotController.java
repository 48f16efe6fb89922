/*
 * Drives the mascot each frame. loadSprites builds the body, its ten child dot sprites, and the
 * food, shadow and face sprites. update then picks an aim point and moves the body to it. The aim
 * comes from touch, from chasing a SwarmController fish or wandering when idle, from StatusManager
 * codes that pin it home or send it toward fixed points, and from sequences queued on
 * scriptHolder. Face helpers toggle the tongue and mouth sprites from the same codes, and
 * showLevelSprite selects one dot and one food sprite from GamePrefs.curPupil. loadSprites must
 * run first, since every sprite field starts null.
 */
package com.torlarel.munchimo;

import android.util.FloatMath;

import java.util.Random;

import org.andengine.c.a_2;
import org.andengine.c.b_2;

public class MascotController {
	
	private GameState state = GameState.getInstance();
	private StatusManager input = StatusManager.getInstance();
	private GamePrefs settings = GamePrefs.getInstance();
	Random random = new Random();

	public org.andengine.c.d.d[] foodSprites = new org.andengine.c.d.d[3]; 
	public org.andengine.c.d.d[] dotSprites  = new org.andengine.c.d.d[10]; 
	org.andengine.c.d.d eyesOpen;
	org.andengine.c.d.d mouthOpen;
	org.andengine.c.d.d tongue;
	org.andengine.c.d.d body;
	org.andengine.c.d.d shadow;
	
	private a_2 scriptHolder;
	
	private float anchorX,anchorY;
	private OrbitPair follower;
	private float followX,followY; 
	protected final int idleFrames = 3;
	protected final int maxSlots = 10;
	private float blinkTime,tongueTime,wanderTime,lastDummy;
	/**
	 * Because wanderStep starts at 3, the first wander reroll waits until wanderTime reaches 3.
	 */
	private int wanderStep = 3,eatDummy;
	final int eatDelay = 98;
	final int blinkDelay = 55; 
	/**
	 * chaseSpeed is the fixed distance from home at which moveToward places the aim on each call.
	 */
	protected final int chaseSpeed = 25;
	protected final int wanderRange = 50;
	/**
	 * pauseTimer starts at -1 (set in the constructor), so idle behaviour can run from the first
	 * update.
	 */
	public float pauseTimer,offsetY,halfWidth,targetPos;
	private float lastWidth,lastHeight;
	public int targetItem,frameInt,frameCount;
	private int destOffsetX,destOffsetY;
	private float homeX,homeY,aimX,aimY;
	/**
	 * moveToward shifts home by these values when measuring direction, so directions run from
	 * (homeX - 76, homeY - 27) rather than from home itself.
	 */
	final int centerX = 76;
	final int centerY = 27;
	private boolean blinking = false,blinkOn = true;
	static boolean paused = false;
	static float eyeWidth,eyeHeight;

public MascotController(){
	pauseTimer = -1;targetItem = 0;frameInt=0;frameCount=0;
}
	
	public void loadSprites(org.andengine.opengl.d.e vbom) {
		  // scriptHolder is passed to pet.body.b here. playScriptedPath and resetAfterScript queue
		  // their sequences on it, so both depend on this call.
		  scriptHolder = new a_2();
		  GameScene.getInstance().pet.body.b(scriptHolder);

		  // All three food sprites share (298,238) and each gets a(false) after scaling;
		  // showLevelSprite later passes true to one of them.
		  foodSprites[0] = new org.andengine.c.d.d(298, 238,state.textures.get(14),vbom);	
		  foodSprites[1] = new org.andengine.c.d.d(298, 238,state.bgTextures.get(15),vbom);	
		  foodSprites[2] = new org.andengine.c.d.d(298, 238,state.bgTextures.get(24),vbom);	
		  
		  for (int i = 0; i <3;i++) {
			  scaleSprite(foodSprites[i], 1.5f);
		  	  GameScene.getInstance().pet.glowLayer.b(foodSprites[i]);	
			  foodSprites[i].a(false);
		  }
		
		  // The ten dot sprites are passed to body.b, all at (2,2), so body must exist before
		  // them. Each slot index is the curPupil value that selects it.
		  body = new org.andengine.c.d.d(332,272,state.textures.get(15),vbom);		
		  GameScene.getInstance().pet.glowLayer.b(body);	
		  dotSprites[0] = new org.andengine.c.d.d(2,2,state.textures.get(17),vbom);		
		  scaleSprite(dotSprites[0], 1.5f);	 
		  body.b(dotSprites[0]);	
		  dotSprites[1] = new org.andengine.c.d.d(2,2,state.textures.get(18),vbom);	
		  scaleSprite(dotSprites[1], 1.5f);	
		  body.b(dotSprites[1]);
		  dotSprites[2] = new org.andengine.c.d.d(2,2,state.textures.get(19),vbom);		
		  scaleSprite(dotSprites[2], 1.5f);	  
		  body.b(dotSprites[2]);
		  
		  dotSprites[3] = new org.andengine.c.d.d(2,2,state.bgTextures.get(21),vbom);	
		  scaleSprite(dotSprites[3], 1.5f);	 
		  body.b(dotSprites[3]);	
		  dotSprites[4] = new org.andengine.c.d.d(2,2,state.bgTextures.get(22),vbom);	
		  scaleSprite(dotSprites[4], 1.5f);	
		  body.b(dotSprites[4]);
		  dotSprites[5] = new org.andengine.c.d.d(2,2,state.bgTextures.get(17),vbom);	
		  scaleSprite(dotSprites[5], 1.5f);	  
		  body.b(dotSprites[5]);
		  dotSprites[6] = new org.andengine.c.d.d(2,2,state.bgTextures.get(23),vbom);	
		  scaleSprite(dotSprites[6], 1.5f);	
		  body.b(dotSprites[6]);
		  dotSprites[7] = new org.andengine.c.d.d(2,2,state.bgTextures.get(19),vbom);	
		  scaleSprite(dotSprites[7], 1.5f);	
		  body.b(dotSprites[7]);
		  dotSprites[8] = new org.andengine.c.d.d(2,2,state.bgTextures.get(16),vbom);	
		  scaleSprite(dotSprites[8], 1.5f);	
		  body.b(dotSprites[8]);
		  dotSprites[9] = new org.andengine.c.d.d(2,2,state.bgTextures.get(18),vbom);	
		  scaleSprite(dotSprites[9], 1.5f);	
		  body.b(dotSprites[9]);

		  
		  shadow = new org.andengine.c.d.d(320,254,state.textures.get(20),vbom);		
		  GameScene.getInstance().pet.glowLayer.b(shadow);	
		 
		  eyesOpen = new org.andengine.c.d.d(299,238,state.textures.get(21),vbom);		
		  eyesOpen.a(false);
		  GameScene.getInstance().pet.glowLayer.b(eyesOpen);	
		  mouthOpen = new org.andengine.c.d.d(299,238,state.textures.get(22),vbom);	
		  mouthOpen.a(false);
		  GameScene.getInstance().pet.glowLayer.b(mouthOpen);	
		  tongue = new org.andengine.c.d.d(298,238,state.textures.get(16),vbom); 
		  tongue.a(false);
		  GameScene.getInstance().pet.glowLayer.b(tongue);	
		  
		  // Every moveToward call and every stay-put branch measure from this home point. Aim
		  // starts equal to home.
		  homeX = body.i(); homeY = body.j();
		  aimX=homeX; aimY=homeY;
		  
		  offsetY = 81;
		  halfWidth = body.v()*0.5f;
		  // eyeWidth and eyeHeight are static, so all instances share the size read from the most
		  // recently loaded body.
		  eyeWidth = body.v(); eyeHeight = body.w();
		  lastWidth = eyeWidth; lastHeight = eyeHeight;
		  
		  // updatePath reads this follower's pivotA and pivotB after each orbit call.
		  follower = new OrbitPair(GameScene.getInstance().pet.body,body,body);
}
	
	public void showLevelSprite(){
		// curPupil must lie in 0..9, because it indexes dotSprites without a check.
		for (int i = 0; i < 10; i++) dotSprites[i].a(false); 
		dotSprites[settings.curPupil].a(true);
		// Food choice: 7 selects foodSprites[1], 9 selects foodSprites[2], and every other value
		// selects foodSprites[0]. For example, curPupil 8 passes true to dotSprites[8] and
		// foodSprites[0].
		for (int i = 0; i < 3; i++) foodSprites[i].a(false); 
		if (settings.curPupil ==0) foodSprites[0].a(true);
		if (settings.curPupil ==1) foodSprites[0].a(true);
		if (settings.curPupil ==2) foodSprites[0].a(true);
		if (settings.curPupil ==3) foodSprites[0].a(true);
		if (settings.curPupil ==4) foodSprites[0].a(true);
		if (settings.curPupil ==5) foodSprites[0].a(true);
		if (settings.curPupil ==6) foodSprites[0].a(true);
		if (settings.curPupil ==7) foodSprites[1].a(true);
		if (settings.curPupil ==8) foodSprites[0].a(true);
		if (settings.curPupil ==9) foodSprites[2].a(true);

	}

	/**
	 * The landscape flag selects the destination offset moveToward subtracts: (160, -160) when on, (0,
	 * 0) when off.
	 */
	public void updateOffset() {
		if (!state.landscape) { destOffsetX = 0; destOffsetY = 0; }
		if (state.landscape) { destOffsetX = 160; destOffsetY = -160; }
	}

	public static float distance(float x1, float y1, float x2, float y2) {
	    return FloatMath.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
	}

	// sets the aim point a fixed step away from the given origin, toward the destination
	public void moveToward(float homeX,float homeY,float destX, float destY, int strength) {
	        // The direction runs from the shifted home to the destination minus destOffset, but
	        // the step is added to the unshifted home. Dividing by the direction's length places
	        // the aim exactly strength units from home. Example with zero offsets, home (176,127)
	        // and destination (400,500): dir (300,400), length 500, stepSize 25/500 = 0.05, aim
	        // (191,147). A zero-length direction makes the step infinite.
	        float dirX = destX-destOffsetX - (homeX - centerX);
	        float dirY = destY-destOffsetY - (homeY - centerY);
	        float stepSize = strength / FloatMath.sqrt((dirX * dirX) + (dirY * dirY));
	        aimX = (homeX + (stepSize * dirX)); 
	        aimY = (homeY + (stepSize * dirY));
	}

	//for watching the fish
	private void followNearest() {
		// When targetItem is 0, all 35 fish are rescanned from home. The last one within 190 and
		// with scale above 0.5 wins; if none qualifies, targetItem stays 0 and fish 0 is chased.
		if (targetItem==0) {
			aimX = homeX;
			aimY = homeY;
			for (int i = 0; i < 35; i++) {
				if (distance(aimX,aimY,GameScene.getInstance().fireflies.fish[i].x,GameScene.getInstance().fireflies.fish[i].y)<190 && GameScene.getInstance().fireflies.fish[i].scale > 0.5f) { 
						targetItem = i;
				}
			}
		}
		if (targetItem > -1) {
				float targetX,targetY;
				targetX = GameScene.getInstance().fireflies.fish[targetItem].x;
				targetY = GameScene.getInstance().fireflies.fish[targetItem].y;
				targetPos = targetY;
				moveToward(homeX,homeY,targetX,targetY,chaseSpeed);
				// Once the new aim lies more than 150 from the fish, targetItem returns to 0,
				// which forces a rescan on the next call.
				if (distance(aimX,aimY,targetX,targetY)> 150) targetItem = 0;
		}
	}
	
	private void wander(){
		// wanderTime grows until it reaches wanderStep, and then a step from 0..5 is drawn. A 5
		// sends the aim home and waits 5 before the next draw, and a 0 rerolls on the next call.
		// Values 1..4 aim toward a random point inside LiveWallpaper.baseWidth by baseHeight and
		// hold it for that long.
		if (wanderTime < wanderStep) 
			wanderTime+=LiveWallpaper.frameSeconds; 
		else {
			wanderTime=0;
			wanderStep = random.nextInt(6);
			if (wanderStep == 5) {
				aimX=homeX;
				aimY=homeY;
			} else {
				int randX = random.nextInt(LiveWallpaper.baseWidth);
				int randY = random.nextInt(LiveWallpaper.baseHeight);
				moveToward(homeX,homeY,randX,randY,chaseSpeed); 
			}
		}
	}
	
	private void blink(){
		// The threshold is redrawn from 5..14 on every call, so the wait before a blink is not
		// fixed per blink.
		if (blinkTime < random.nextInt(10)+5) {
			blinkTime+=LiveWallpaper.frameSeconds; 
		} else blinking = true;
		if (blinking) {
			// The tongue gets a(true) until tongueTime reaches 0.2. The next call clears blinkOn,
			// and the branch below then passes false to the tongue and resets blinking, blinkOn
			// and blinkTime within that same call.
			if (blinkOn && tongueTime<0.2) {
				tongue.a(true);
				tongueTime+=LiveWallpaper.frameSeconds;
			} else {
				blinkOn = false;
				tongueTime = 0;
			}
			if (!blinkOn) {
				tongue.a(false);
				blinkOn = true;
				blinking = false;
				blinkTime = 0;
			}
		}
	}
	
	private void updatePath() {
		// Only status 6 drives the follower: orbit(1.0f, 300) runs, then followX/Y take pivotA's
		// i()/j() and anchorX/Y take pivotB's. update places the body at followX/Y for this
		// status.
		if (StatusManager.getInstance().getStatus()==6) {
		follower.orbit(1.0f,300);
		followX = follower.pivotA.i();
		followY = follower.pivotA.j();
		anchorX = follower.pivotB.i();
		anchorY = follower.pivotB.j();
		}
	}
	
private void updateFace1(){
		
		// update calls the face helpers in a fixed order. When two act on the same frame, the
		// later call's setting for tongue or mouthOpen stays.
		if (input.isStatus(1)) {
			tongue.a(false);
			mouthOpen.a(true);
		}
		if (input.wasStatus(1)) {
			mouthOpen.a(false);
		}
		
	}

private void updateFace3(){
	
	// Status 3 is the only code here that passes true to the tongue; status 4 clears it again, as
	// updateFace4 also does.
	if (input.isStatus(3)) {
		tongue.a(true);
		mouthOpen.a(false);

	}
	if (input.isStatus(4)) {
		tongue.a(false);
	}
	
}

private void updateFace4(){
	
	if (input.isStatus(4)) {
		tongue.a(false);
		mouthOpen.a(true);
	}
	if (input.wasStatus(4)) {
		mouthOpen.a(false);
	}
	
}

private void updateFace14(){
	
	if (input.isStatus(14) || input.isStatus(15)) {
		tongue.a(false);
		mouthOpen.a(true);
	}
	if (input.wasStatus(14) || input.wasStatus(15)) {
		mouthOpen.a(false);
	}
	
}

private void hideTongue(){
	
	if (input.isStatus(11)) {
		tongue.a(false);
	}
	
}

private void updateFace5(){
	
	if (input.isStatus(5)) {
		tongue.a(false);
		mouthOpen.a(true);
	}
	if (input.wasStatus(5)) {
		mouthOpen.a(false);
	}
	
}

private void hideMouth(){
	
	if (input.isStatus(2)) {
		mouthOpen.a(false);

	}
	
}

private void updateEat(){
	
	if (input.isStatus(10)) {
	
	tongue.a(false);
	// Status 10 aims toward the fixed point (500,100) instead of staying at home.
	moveToward(homeX,homeY,500,100,chaseSpeed);

	}
	
}

private void updateFace8(){
	
	if (input.isStatus(8)) {
		mouthOpen.a(true);
	}
	if (input.wasStatus(8)) {
		mouthOpen.a(false);
	}
	
}

private void updateFace12(){
	
	if (input.isStatus(12)) {
		mouthOpen.a(true);
		tongue.a(false);
	}
	if (input.wasStatus(12)) {
		mouthOpen.a(false);
	}
	
}

	private void playScriptedPath() {
		
		// For status 2 with curCake 4, an o wrapping three c steps (built with 0.5, 1 and 1) is
		// passed to scriptHolder.a. Their overrides call super, then aim toward (204,291), then
		// toward (449,201), then back home. A new sequence is queued on every update call while
		// this condition holds.
		if (input.isStatus(2) && settings.curCake == 4){
			scriptHolder.a(new org.andengine.c.a.o(new org.andengine.c.a.c(0.5f) { @Override protected void a (final b_2 pSpriteShape) {super.a(pSpriteShape);
			moveToward(homeX,homeY,204,291,chaseSpeed);}},
					new org.andengine.c.a.c(1f) { @Override protected void a(final b_2 pSpriteShape) {super.a(pSpriteShape);
					moveToward(homeX,homeY,449,201,chaseSpeed); } },new org.andengine.c.a.c(1f) { @Override protected void a(final b_2
							pSpriteShape) {super.a(pSpriteShape);aimX=homeX;aimY=homeY;  } }));
		}

	}

	private void resetAfterScript() {
		
		// savedPupil is final so the delayed step can restore it; curPupil shows 6 for 4.2 before
		// switching back.
		if (input.isStatus(2) && settings.curCake == 9){	final int savedPupil = settings.curPupil;
		settings.curPupil = 6; showLevelSprite();
		scriptHolder.a(new org.andengine.c.a.o(new org.andengine.c.a.c(4.2f) { @Override protected void a (final b_2 pSpriteShape) {super.a(pSpriteShape);
	     settings.curPupil = savedPupil; showLevelSprite(); } }));
		}

	}
	
	private void moveToCenterScript(){
		// Status 2 with curCake 8 aims toward (300,0). The stay-put check in update excludes cakes
		// 4 and 8, so status 2 does not pin these aims home.
		if (input.isStatus(2) && settings.curCake == 8)
			{  moveToward(homeX,homeY,300,0,chaseSpeed); }
	}
	
	public void update(float x,float y,String touchAction) {
		
		//timeout for touch detection
		if (pauseTimer > 0) pauseTimer-=LiveWallpaper.frameSeconds;
		
		//moves with touch
		if (input.touchMoved) {pauseTimer = 2f; moveToward(homeX,homeY,x,y,chaseSpeed);}

		//idle live wallpaper
		if (!input.touchMoved && pauseTimer < 0 && (input.getStatus()==0 || 
		input.getStatus()==9 || input.getStatus()==11)) {
			// Idle runs only for statuses 0, 9 and 11 with no touch move. With the fireflies
			// setting on it chases fish; otherwise it wanders.
			if (settings.fireflies) followNearest();
			else if (input.getStatus()!=2) wander();
		}
		
		//stays put
		if (input.getStatus()==1 || (input.getStatus()==2 && settings.curCake != 4 
				&& settings.curCake != 8) 
				|| input.getStatus()==4 || input.getStatus()==5 ||
				input.getStatus()==7 || input.getStatus()==8 || input.getStatus()==9 || input.getStatus()==12 
				|| input.getStatus()==13 || input.getStatus()==14 
				|| input.getStatus()==15 || input.getStatus()==16) {aimX=homeX;aimY=homeY;}

		//idle look
		if (input.getStatus()==0) blink();
		
		//plays predetermined path
		updatePath();
		// These helpers run after the movement branches above, so aims they set for statuses 10
		// and 2 replace any earlier aim from the same frame.
		updateFace1();
		updateFace3();
		updateFace4();
		updateFace8();
		updateFace12();
		updateFace14();
		hideTongue();
		updateFace5();
		hideMouth();
		updateEat();
		playScriptedPath();
		resetAfterScript();
		moveToCenterScript();
		
		//moves to the aim point unless status is 6 or 9
		if (input.getStatus()!=6 && input.getStatus()!=9) {body.a_(aimX,aimY);}
		
		// Status 6 uses the follower point from updatePath. Status 9 matches neither branch, so
		// body.a_ is not called for it.
		if (StatusManager.getInstance().getStatus()==6) {
		body.a_(followX,followY);		
		}
		
	}
	
	/**
	 * Multiplies the sprite's v() and w() readings by the factor and passes the results to h and
	 * i.
	 */
	private void scaleSprite(org.andengine.c.d.d pScale, float pAmount) {
		pScale.h(pScale.v()*pAmount);
		pScale.i(pScale.w()*pAmount);
	}
	
}
