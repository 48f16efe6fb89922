/*
 * Builds a creature out of layered sprites and plays reaction chains on it, chosen by a status
 * number. createScene must run first: it creates body under resources.gameScene, five containers
 * under body, and every sprite field, most of which get b(0.0f) or f(0) here and are touched again
 * only in animateOutcome and animateResult. After that, each update call feeds scaled touch values
 * to eyes, runs settleBody and then every animate method in a fixed order. Each method checks
 * statusManager for its own number and, on a match, attaches nested chains to body or to a sprite;
 * several chains call statusManager.endStatus from callbacks, and the level reactions also branch
 * on settings.curCake. hitTest compares the scaled touch point with a sprite's box, offset by body
 * and the camera.
 */
package com.torlarel.munchimo;

import org.andengine.c.a_2;
import org.andengine.c.b_2;
import org.andengine.c.a.a;
import org.andengine.c.a.b;
import org.andengine.c.a.c;
import org.andengine.c.a.i;
import org.andengine.c.a.j;
import org.andengine.c.a.k;
import org.andengine.c.a.l;
import org.andengine.c.a.n;
import org.andengine.c.a.o;

public class GameScene2 {
	private GamePrefs settings = GamePrefs.getInstance();

	/**
	 * Shared singleton holding the textures, scenes, touch point and camera offsets read here;
	 * textures and bgTextures are looked up by fixed index.
	 */
	private GameState resources = GameState.getInstance();
	/**
	 * Every animate method and settleBody decide whether to act from this manager's status, and
	 * the level chains end that status from their callbacks.
	 */
	private StatusManager statusManager = StatusManager.getInstance();
	private GameUtils spriteFactory = GameUtils.getInstance();

	/**
	 * The five containers stay null until createScene, which passes them to body.b in the order
	 * shadow, face, limb, glow, spark.
	 */
	public a_2 shadowLayer;
	public a_2 body;
	public a_2 faceLayer;
	public a_2 limbLayer;
	public a_2 glowLayer;
	public a_2 sparkLayer;
	HeroSprite petShadow;
	org.andengine.c.d.d leftEye;
	org.andengine.c.d.d rightEye;
	public org.andengine.c.d.d tapArea;
	

	public ButtonLayer outfit = new ButtonLayer();
	public MascotController eyes = new MascotController();
	public MascotAnimator faceAnimator = new MascotAnimator();

	private org.andengine.c.d.d leftArm;
	private org.andengine.c.d.d leftHand;
	private org.andengine.c.d.d tail;
	private org.andengine.c.d.d background;
	private org.andengine.c.d.d hairPiece;
	private org.andengine.c.d.d mouth;
	private org.andengine.c.d.d jaw;
	private org.andengine.c.d.d leftTentacle;
	private org.andengine.c.d.d rightTentacle;
	/**
	 * Filled in createScene. Case 4 of animateResult addresses indexes 0 to 5 directly, so all six
	 * must be set before it runs.
	 */
	private org.andengine.c.d.d[] limbs = new org.andengine.c.d.d[6];

	/**
	 * Must run before update, and before hitTest is given a sprite, since it assigns body, the
	 * layers and every sprite field. Positions are fixed pixel values and textures are fixed
	 * indexes.
	 */
	public void createScene(org.andengine.opengl.d.e vbom) {
		body = new a_2(0, 0);
		// body gets (395, 550) for both c and e. The animate methods later pass (395, 600), (390,
		// 550) or (390, 390) to body.e, and none passes (395, 550) again.
		body.c(395, 550);
		body.e(395, 550);
		resources.gameScene.b(body);

		shadowLayer = new a_2(0, 0);
		body.b(shadowLayer);

		faceLayer = new a_2(0, 0);
		body.b(faceLayer);

		limbLayer = new a_2(0, 0);
		body.b(limbLayer);

		glowLayer = new a_2(0, 0);
		body.b(glowLayer);

		sparkLayer = new a_2(0, 0);
		body.b(sparkLayer);

		
		

		// Background
		background = GameUtils.getInstance().createSprite(0, 0,
				resources.textures.get(43), vbom);
		
		// background and mouth are the only sprites attached outside body: background to
		// resources.mainScene, mouth to resources.overlayScene.
		resources.mainScene.b(background);
		background.h(804, 804);
		background.a_(-2, -2);
		background.b(0.0f);
		
		petShadow = new HeroSprite(resources.textures.get(31),
				vbom);
		
		// The two eyes get mirrored e values: leftEye uses its own v() and w(), rightEye uses 0
		// and w(). Both start at f(0), and animateOutcome later passes them 0 then 1.
		leftEye = new org.andengine.c.d.d(200, 197, resources.textures.get(35), vbom);
		faceLayer.b(leftEye);
		leftEye.f(0);
		leftEye.e(leftEye.v(), leftEye.w());
		
		rightEye = new org.andengine.c.d.d(504, 196, resources.textures.get(36), vbom);
		faceLayer.b(rightEye);
		rightEye.f(0);
		rightEye.e(0, rightEye.w());
		
		
		// The sprite isTapped tests; it shares the (209, 217) position with leftArm and leftHand.
		tapArea = GameUtils.getInstance().createSprite(209, 217, resources.textures.get(10),
				vbom);
		faceLayer.b(tapArea);


		
		
		leftArm = GameUtils.getInstance().createSprite(209, 217, resources.bgTextures.get(6), vbom);
		spriteFactory.scaleSprite(leftArm, 1.5f);
		leftArm.b(0.0f);
		faceLayer.b(leftArm);
		
		leftHand = GameUtils.getInstance().createSprite(209, 217, resources.bgTextures.get(43), vbom);
		spriteFactory.scaleSprite(leftHand, 4f);
		leftHand.b(0.0f);
		faceLayer.b(leftHand);

		
		tail = GameUtils.getInstance().createSprite(206, 217, resources.bgTextures.get(7), vbom);
		spriteFactory.scaleSprite(tail, 1.5f);
		limbLayer.b(tail);
		tail.b(0.0f);
		
		
		
		jaw = GameUtils.getInstance().createSprite(206, 212, resources.bgTextures.get(8), vbom);
		spriteFactory.scaleSprite(jaw, 1.52f);
		limbLayer.b(jaw);
		jaw.b(0.0f);
		
		
		// Each limb's e values come from its own v() and w(), whole, halved or zero. With a v() of
		// 80 and a w() of 60, limbs[2] would get (40, 30).
		limbs[0] = new org.andengine.c.d.d(204, 291, resources.bgTextures.get(0), vbom);
		limbs[0].e(limbs[0].v(), limbs[0].w());
		
		limbs[1] = new org.andengine.c.d.d(449, 201, resources.bgTextures.get(1), vbom);
		limbs[1].e(0, limbs[1].w());
		
		limbs[2] = new org.andengine.c.d.d(487, 373, resources.bgTextures.get(2), vbom);
		limbs[2].e(limbs[2].v() / 2, limbs[2].w() / 2);
		
		limbs[3] = new org.andengine.c.d.d(287, 178, resources.bgTextures.get(3), vbom);
		limbs[3].e(limbs[3].v() / 2, limbs[3].w());
		
		limbs[4] = new org.andengine.c.d.d(213, 399, resources.bgTextures.get(4), vbom);
		limbs[4].e(limbs[4].v() / 2, limbs[4].w() / 2);
		
		limbs[5] = new org.andengine.c.d.d(546, 313, resources.bgTextures.get(5), vbom);
		limbs[5].e(0, limbs[5].w() / 2);
		
		// Every limb goes under limbLayer with f(0.0f). Case 4 of animateResult later passes 0
		// then 1 to each in turn, and finally 1 then 0 to all six.
		for(int i = 0; i < limbs.length; i++){
			limbLayer.b(limbs[i]);
			limbs[i].f(0.0f);
		}
		
		hairPiece = GameUtils.getInstance().createSprite(187, 217, resources.textures.get(34), vbom);
		spriteFactory.scaleSprite(hairPiece, 3.05f);
		hairPiece.b(0.0f);
		limbLayer.b(hairPiece);
		

		leftTentacle = GameUtils.getInstance().createSprite(200, 350, resources.bgTextures.get(42), vbom);
		spriteFactory.scaleSprite(leftTentacle, 2f);
		limbLayer.b(leftTentacle);
		leftTentacle.b(0.0f);
		
		rightTentacle = GameUtils.getInstance().createSprite(470, 350, resources.bgTextures.get(42), vbom);
		spriteFactory.scaleSprite(rightTentacle, 2f);
		limbLayer.b(rightTentacle);
		rightTentacle.b(0.0f);
		


		faceAnimator.addSprites(vbom);
		eyes.loadSprites(vbom);
		outfit.loadButtons(vbom);

		
		mouth = GameUtils.getInstance().createSprite(200, 0, resources.bgTextures.get(41), vbom);
		spriteFactory.scaleSprite(mouth, 2f);
		resources.overlayScene.b(mouth);
		mouth.b(0.0f);
		
	}

	public void updateLayers() {
		outfit.updateButtons();

		eyes.showLevelSprite();
		faceAnimator.hideFace();
	}

	public void updateLayout() {
		if (this.eyes != null) {
			eyes.updateOffset();
		}
	}

	/**
	 * Returns false without reading body when tapArea has not been set yet, because hitTest checks
	 * for null first.
	 */
	public boolean isTapped() {
		return hitTest(tapArea);
	}

	/**
	 * Acts only at status 3. body.e moves to (395, 600) before the chain is added, and the i
	 * wrapper gets no count, unlike the counted ones in animateDizzy (4) and animateShake (5).
	 */
	private void animateBounceIn() {
		if (statusManager.isStatus(3)) {
			body.e(395, 600);
			body.a(new i(new o(new n(1, 1, 1.025f,
					org.andengine.d.h.a.h.a()), new n(1, 1.025f, 1, org.andengine.d.h.a.h.a()))));
		}
	}

	/**
	 * body.l() is read after body.n() runs, when the chain is built, so the first element starts
	 * from that value and the second ends at 1.
	 */
	private void animateBounceOut() {
		if (statusManager.isStatus(4)) {
			
				body.n();
				body.a(new o(new n(0.1f, body.l(),
						1.03f, org.andengine.d.h.a.h.a()), new n(0.1f, 1.03f, 1,
						org.andengine.d.h.a.h.a())));

		}
	}

	/**
	 * Uses getStatus() == 6 where the other methods use isStatus, with shakeFor given the same
	 * number. shakeFor(6, 15, 0.9f) builds values from body.k() to -15, then -15 to 15 and back,
	 * each with 0.9 as first argument.
	 */
	private void animateMascotDrop() {
		shakeFor(6, 15, 0.9f);
		if (statusManager.getStatus() == 6)
			petShadow.c(body.k());
	}

	/**
	 * shakeFor runs first, so at status 1 its body.n() call comes before the chain added below,
	 * whose two n elements pass 1 to 0.95 and back.
	 */
	private void animateWobble() {
		shakeFor(1, 5, 0.7f);
		if (statusManager.isStatus(1)) {
			body.a(new i(new o(
					new n(0.3f, 1, 1, 1,
							0.95f, org.andengine.d.h.a.e.a()),
					new n(0.3f, 1, 1, 0.95f,
							1, org.andengine.d.h.a.e.a()))));
		}
	}

	private void animateHappy() {
		if (statusManager.isStatus(12)) {
			body.n();
			body.e(390, 550);
			body.a(new o(
					new n(0.6f, 1, 1.05f, 1,
							1.05f, org.andengine.d.h.a.e.a()), new n(0.8f, 1.05f, 1,
							1.05f, 1, org.andengine.d.h.a.c.a())));
		}
	}

	/**
	 * The only method that passes (390, 390) to body.e. Its chain goes from 1 to 1.5 and back,
	 * with c(0.2f) between the two halves.
	 */
	private void animateSpin() {
		if (statusManager.isStatus(13)) {
			body.n();
			body.e(390, 390);
			body.a(new o(
					new n(0.1f, 1f, 1.5f,1f,
							1.5f, org.andengine.d.h.a.e.a()), new c(0.2f), new n(0.2f, 1.5f, 1,1.5f,
							1, org.andengine.d.h.a.e.a())));
		}
	}

	private void animateCalm() {
		if (statusManager.isStatus(14)) {
			body.n();
			body.e(390, 550);
			body.a(new o(
					new n(0.9f, 1, 1.05f, 1,
							1.05f, org.andengine.d.h.a.e.a()), new n(0.8f, 1.05f, 1,
							1.05f, 1, org.andengine.d.h.a.c.a())));
		}
	}

	private void animateDizzy() {
		if (statusManager.isStatus(15)) {
			body.e(395, 600);
			body.a(new i(new o(new n(0.1f, 1, 1, 1,
					1.1f, org.andengine.d.h.a.e.a()), new n(0.1f, 1, 1,
					1.1f, 1, org.andengine.d.h.a.e.a())), 4));
		}
	}

	/**
	 * Builds the same chain as animateDizzy apart from the count of 5, plus shakeFor(16, 10,
	 * 0.3f), which runs first.
	 */
	private void animateShake() {
		shakeFor(16, 10, 0.3f);
		if (statusManager.isStatus(16)) {
			body.e(395, 600);
			body.a(new i(new o(new n(0.1f, 1, 1, 1,
					1.1f, org.andengine.d.h.a.e.a()), new n(0.1f, 1, 1,
					1.1f, 1, org.andengine.d.h.a.e.a())), 5));
		}
	}

	/**
	 * Same chain as animateHappy, with a c(0.5f) added between the two n elements.
	 */
	private void animateSad() {
		if (statusManager.isStatus(8)) {
			body.n();
			body.e(390, 550);
			body.a(new o(
					new n(0.6f, 1, 1.05f, 1,
							1.05f, org.andengine.d.h.a.e.a()), new c(0.5f), new n(0.8f,
							1.05f, 1, 1.05f, 1, org.andengine.d.h.a.c.a())));
		}
	}

	/**
	 * Differs from animateHappy only in the first element's first argument, 0.4 instead of 0.6.
	 */
	private void animateNod() {
		if (statusManager.isStatus(7)) {

			body.n();
			body.e(390, 550);
			body.a(new o(
					new n(0.4f, 1, 1.05f, 1,
							1.05f, org.andengine.d.h.a.e.a()), new n(0.8f, 1.05f, 1,
							1.05f, 1, org.andengine.d.h.a.c.a())));
		}
	}

	/**
	 * Builds exactly the chain animateHappy builds, at status 10 instead of 12.
	 */
	private void animateBlink() {
		if (statusManager.isStatus(10)) {

			body.n();
			body.e(390, 550);
			body.a(new o(
					new n(0.6f, 1, 1.05f, 1,
							1.05f, org.andengine.d.h.a.e.a()), new n(0.8f, 1.05f, 1,
							1.05f, 1, org.andengine.d.h.a.c.a())));
		}
	}

	/**
	 * At status 5 body always gets the counted chain; the eye chains and their sound callbacks are
	 * added only when settings.curCake is 2.
	 */
	private void animateOutcome() {
		if (statusManager.isStatus(5)) {
			body.e(395, 600);
			body.a(new i(new o(
					new n(0.25f,  1,  1, 1,
							0.9f, org.andengine.d.h.a.e.a()),
					new n(0.1f, 1,  1, 0.9f,
							1, org.andengine.d.h.a.e.a())), 6));
			
			// eyes pop in one after the other, each with its own sound
			if(settings.curCake == 2){
				// Both eyes got f(0) in createScene. These chains pass 0 then 1, after c(0.1f) for
				// the left eye and c(1) for the right.
				leftEye.a(new o(new c(0.1f),new n(1.5f, 0, 1, 0, 1, org.andengine.d.h.a.b.a())));
				rightEye.a(new o(new c(1),new n(1.5f, 0, 1, 0, 1, org.andengine.d.h.a.b.a())));
				
				// These callbacks are separate objects added to each eye, outside the chains
				// above. Each overrides a(b_2) to call super and then play sound 18; their c
				// arguments are 0.9 and 1.8.
				leftEye.a(new c(0.9f){
					protected void a(b_2 pEntity) {
						super.a(pEntity);
						SoundManager.getInstance().play(18);
					}
					
				});
				
				rightEye.a(new c(1.8f){
					protected void a(b_2 pEntity) {
						super.a(pEntity);
						SoundManager.getInstance().play(18);
					}
					
				});
			}
		}
	}

	/**
	 * A level outside 0 to 9 gets only the body.e call. Of the level cases, only 4, 5, 8 and 9
	 * call statusManager.endStatus, each from inside a callback, so the status remains until that
	 * point of the chain is reached.
	 */
	private void animateResult() {
		if (statusManager.isStatus(2)) {
			body.e(395, 600);
			// each level plays its own reaction
			switch (settings.curCake) {
			// Same inner pair as case 2, but with 1.05 instead of 1.08, a count of 5 instead of 7,
			// and no callback.
			case 0:
				
				
				body.a(new o(
						new c(0.5f), 
						new i(
								new o(
										new n(0.05f, 1,  1, 1,
												1.05f, org.andengine.d.h.a.e.a()), 
										new n(0.05f, 1,  1, 1.05f,
												1, org.andengine.d.h.a.e.a())), 5)));
				break;

			case 1:
				body.a(new o(
						new c(0.5f), 
						new n(0.3f, 1,  1, 1,
								1.07f, org.andengine.d.h.a.e.a()),
						new c(0.5f), 
						new n(0.8f, 1,  1, 1.07f,
								1, org.andengine.d.h.a.e.a())));
				
				// hairPiece starts at b(0.0f). Its first c and a use the same 0.5 and 0.3 as the
				// first c and n on body, and its last a passes 1 back to 0.
				hairPiece.a(
						new o(new c(0.5f),
						new a(0.3f, 0, 1),
						new c(1.0f),
						new a(0.3f, 1, 0)));
				
				break;

			case 2:
				
				body.a(new o(
						new c(0.5f), 
						new i(
								new o(
										new n(0.05f, 1,  1, 1,
												1.08f, org.andengine.d.h.a.e.a()), 
										new n(0.05f, 1,  1, 1.08f,
												1, org.andengine.d.h.a.e.a())), 7)){
											// The callback on the outer o passes 1 then 0 to both
											// eyes, the reverse of the 0 then 1 they get from
											// animateOutcome at this same level 2.
											protected void a(b_2 pEntity) {
												super.a(pEntity);
												leftEye.a(new n(1, 1, 0, 1, 0, org.andengine.d.h.a.b.a()));
												rightEye.a(new n(1, 1, 0, 1, 0, org.andengine.d.h.a.b.a()));
											};
										});
				break;

			case 3:


				// body.j() is read when this chain is built, so k starts from body's value at that
				// moment. The later j passes 0 and 700, the opposite sign of the -700 given to k;
				// sounds 20 and 21 play from the c and k callbacks.
				body.a(new o(
						new c(0.5f) {
							protected void a(b_2 pEntity) {
								super.a(pEntity);
								SoundManager.getInstance().play(20);
							};

						},
						

						new n(1.3f,  1,  1.3f, 1,
								1.3f),

						new k(1.5f, body.j(), -700, org.andengine.d.h.a.d.a()){
							protected void a(b_2 pEntity) {
								super.a(pEntity);
								SoundManager.getInstance().play(21);
							};
						},

						new n(0.1f,  1.5f, 1, 1.3f,
								0.9f),

						new j(0.2f, 0, 700),
						new n(0.8f, 1,  1, 0.9f,
								1, org.andengine.d.h.a.c.a())));
				break;

			case 4:

				// The c callbacks each play sound 18 and start one limb in index order, with c
				// arguments 0.5, 1.0, 0.8, 0.5, 0.5 and 0.25. The limbs[1] chain has its own
				// callback that plays 25 and adds a two-element chain to body.
				body.a(new o(
						new c(0.5f) {
							protected void a(b_2 pEntity) {
								super.a(pEntity);
								SoundManager.getInstance().play(18);
								limbs[0].a(new n(0.5f, 0, 1, org.andengine.d.h.a.e.a()));
							};
						},
						new c(1.0f) {
							protected void a(b_2 pEntity) {
								super.a(pEntity);
								SoundManager.getInstance().play(18);
								limbs[1].a(new n(0.5f, 0, 1, org.andengine.d.h.a.e.a()){
									protected void a(b_2 pEntity) {
										super.a(pEntity);
										SoundManager.getInstance().play(25);
										body.a(new o(
												new n(0.1f,  1,  1, 1,
														0.85f), 
												new n(0.1f,  1,  1, 0.85f,
														1)));
									};
								});
							};
						},
						
						new c(0.8f) {
							protected void a(b_2 pEntity) {
								super.a(pEntity);
								SoundManager.getInstance().play(18);
								limbs[2].a(new n(0.5f, 0, 1, org.andengine.d.h.a.e.a()));
							};
						},
						
						new c(0.5f) {
							protected void a(b_2 pEntity) {
								super.a(pEntity);
								SoundManager.getInstance().play(18);
								limbs[3].a(new n(0.5f, 0, 1, org.andengine.d.h.a.e.a()));
							};
						},
						
						new c(0.5f) {
							protected void a(b_2 pEntity) {
								super.a(pEntity);
								SoundManager.getInstance().play(18);
								limbs[4].a(new n(0.5f, 0, 1, org.andengine.d.h.a.e.a()));
							};
						},
						
						new c(0.25f) {
							protected void a(b_2 pEntity) {
								super.a(pEntity);
								SoundManager.getInstance().play(18);
								limbs[5].a(new n(0.5f, 0, 1, org.andengine.d.h.a.e.a()));
							};
						},
						
						new c(0.3f) {
							protected void a(b_2 pEntity) {
								super.a(pEntity);
								SoundManager.getInstance().play(24);
								body.a(new o(
										new n(0.1f,  1,  1, 1,
												1.15f), 
										new c(0.65f), 
										new n(0.1f,  1,  1, 1.15f,
												1)));
							};
						},
						
						
						new c(0.7f), 
						new n(0.1f,  1,  1, 1,
								0.85f) {
									protected void a(b_2 pEntity) {
										super.a(pEntity);
										
										// Passes 1 then 0 to all six limbs at once, the reverse of
										// the 0 then 1 each got one by one above.
										for(int i = 0; i < limbs.length; i++){
											limbs[i].a(new n(0.2f, 1,  0));
										}
									};
								},
						new n(0.1f,  1,  1, 0.85f,
								1){
							protected void a(b_2 pEntity) {
								super.a(pEntity);
								statusManager.endStatus();
							}
						}));
				break;
				
			case 5:
				// leftHand gets two separate chains: one a from 0 to 0.8, and an o of four b
				// elements on constants from org.andengine.d.d.a, ending in an a from 0.8 back to
				// 0.
				SoundManager.getInstance().play(28);
				leftHand.a(new a(0.5f, 0, 0.8f));
				leftHand.a(new o(
						new b(0.5f, org.andengine.d.d.a.a, org.andengine.d.d.a.c), 
						new b(0.5f, org.andengine.d.d.a.c, org.andengine.d.d.a.f), 
						new b(0.5f, org.andengine.d.d.a.g, org.andengine.d.d.a.h), 
						new b(0.5f, org.andengine.d.d.a.h, org.andengine.d.d.a.d),
						new a(0.3f, 0.8f, 0){
							protected void a(b_2 pEntity) {
								super.a(pEntity);
								SoundManager.getInstance().play(12);
								// endStatus is called before body's closing two-element chain is
								// built.
								statusManager.endStatus();
								body.a(new o(
										new n(0.1f,  1,  1, 1,
												0.8f), 
										new n(0.1f,  1,  1, 0.8f,
												1)));
							}
						}));
				
				break;
				
			case 6:
				SoundManager.getInstance().play(23);
				body.a(new o(
						new c(0.15f){
							protected void a(b_2 pEntity) {
								super.a(pEntity);
								
								
								
								// jaw, background and mouth all got b(0.0f) in createScene. Here
								// each gets b(1.0f), and background and mouth then get a chains
								// from 1 to 0, with first arguments 1 and 1.5.
								jaw.b(0.0f);
								jaw.b(1.0f);
								
								background.b(1.0f);
								mouth.b(1.0f);
								
								background.a(new a(1, 1, 0));
								mouth.a(new a(1.5f, 1, 0));
								
							}
						},
						new c(2.95f),
						new n(0.1f,  1,  1, 1,
								0.85f), 
						new n(0.1f,  1,  1, 0.85f,
								1),
						new c(0.58f), 
						new n(0.1f,  1,  1, 1,
								0.85f), 
						new n(0.1f,  1,  1, 0.85f,
								1),
								
						new c(0.5f){
							protected void a(b_2 pEntity) {
								super.a(pEntity);
								// Only jaw is set back to b(0.0f) here; background and mouth end
								// on the 0 of their a chains instead.
								jaw.b(0.0f);
								SoundManager.getInstance().play(12);
							}
						},
						new n(0.1f,  1,  1, 1,
								1.2f), 
						new n(0.1f,  1,  1, 1.2f,
								1)));
				
				break;

			case 7:
				// tail gets an a from 0 to 1 in the second n's callback, then b(0.0f) and sound 5
				// in the c(3f) callback. Case 9 follows the same pattern with leftArm and c(4f).
				SoundManager.getInstance().play(22);
				body.a(new o(
						new c(0.1f),
						new n(0.1f,  1,  1, 1,
								1.2f),
						new n(0.1f,  1,  1, 1.2f,
								1){
							protected void a(b_2 pEntity) {
								super.a(pEntity);
								tail.a(new a(1, 0, 1));
							}
						},
						new c(3f){
							protected void a(b_2 pEntity) {
								super.a(pEntity);
								tail.b(0.0f);
								SoundManager.getInstance().play(5);
							}
						},
						new n(0.1f,  1,  1, 1,
								1.2f), 
						new n(0.1f,  1,  1, 1.2f,
								1)));
				
				break;

			case 8:
				
				SoundManager.getInstance().play(27);
				leftTentacle.a(new a(0.5f, 0, 1));
				rightTentacle.a(new a(0.5f, 0, 1));
				// shakeLoop runs before body's chain is added, so its body.n() call comes first;
				// it gets dist 5, time 0.7 and a count of 2. The first c below receives 0.1f +
				// 3.6f, which is 3.7.
				shakeLoop(5, 0.7f, 2);
				
				
				body.a(new o(
						new c(0.1f+3.6f){
							protected void a(b_2 pEntity) {
								super.a(pEntity);
								leftTentacle.b(0.0f);
								rightTentacle.b(0.0f);
								SoundManager.getInstance().play(5);
							}
						},
						new n(0.1f,  1,  1, 1,
								1.2f),
						new n(0.1f,  1,  1, 1.2f,
								1){
							protected void a(b_2 pEntity) {
								super.a(pEntity);
								statusManager.endStatus();
							}
						}));

				break;

			case 9:
				SoundManager.getInstance().play(26);

				body.a(new o(
						new n(0.1f,  1,  1, 1,
								1.2f),
						new n(0.1f,  1,  1, 1.2f,
								1){
							protected void a(b_2 pEntity) {
								super.a(pEntity);
								leftArm.a(new a(1, 0, 1));
							}
						},
						
						new c(4f){
							protected void a(b_2 pEntity) {
								super.a(pEntity);
								leftArm.b(0.0f);
								SoundManager.getInstance().play(5);
								// Unlike case 7, this callback also calls endStatus.
								statusManager.endStatus();
							}
						},
						new n(0.1f,  1,  1, 1,
								1.2f), 
						new n(0.1f,  1,  1, 1.2f,
								1)));

				break;

			}
		}
	}

	/**
	 * Acts only at status 0, and only when body.k() lies outside -1 to 1 with both ends excluded.
	 * It adds a chain from body.k() to 0 with first argument 1: a k() of 5 gives l(1, 5, 0), while
	 * 0.5 or exactly 1 adds nothing.
	 */
	private void settleBody() {
		if (statusManager.getStatus() == 0) {

			if (body.k() > 1 || body.k() < -1) {
				body.a(
						new l(1, body
								.k(), 0, org.andengine.d.h.a.e.a()));
			}
		}
	}

	/**
	 * Runs the helper objects' updates, then settleBody, then every animate method in a fixed
	 * order ending with animateResult. Each of them decides from its own status check whether to
	 * act.
	 */
	public void update() {
		faceAnimator.update();
		eyes.update(LiveWallpaper.m_2 * resources.touchX, LiveWallpaper.n * resources.touchY, LiveWallpaper.l);
		outfit.dispose();
		petShadow.dispose();

		settleBody();

		animateBounceIn();
		animateMascotDrop();
		animateWobble();
		animateBounceOut();
		animateCalm();
		animateHappy();
		animateSpin();
		animateDizzy();
		animateShake();
		animateSad();
		animateNod();
		animateBlink();
		animateOutcome();
		animateResult();

	}

	/**
	 * At a matching status it adds a chain from body.k() to -dist, then an i of -dist to dist and
	 * back, all with time as first argument. When wasStatus matches, it adds a single l from
	 * body.k() to 0 with half the time. Both checks run on every call, and if both match the
	 * second body.n() and chain follow the first. For animateShake, shakeFor(16, 10, 0.3f) uses
	 * -10 and 10 with 0.3, and the return chain gets 0.15.
	 */
	private void shakeFor(int state, float dist, float time) {

		if (statusManager.isStatus(state)) {
			body.n();
			body.a(new o(
					new l(time, body.k(), -dist, org.andengine.d.h.a.h.a()),
					new i(new o(
							new l(time, -dist, dist, org.andengine.d.h.a.h.a()),
							new l(time, dist, -dist,
									org.andengine.d.h.a.h.a())))));
		}
		if (statusManager.wasStatus(state)) {
			body.n();
			body.a(new l(0.5f * time, body.k(), 0, org.andengine.d.h.a.h.a()));
		}
	}
	
	/**
	 * Same chain as shakeFor's first branch, but with no status check and a counted i. Case 8
	 * calls it with dist 5, time 0.7 and count 2.
	 */
	private void shakeLoop(float dist, float time, int repeat) {

		
			body.n();
			body.a(new o(
					new l(time, body.k(), -dist, org.andengine.d.h.a.h.a()),
					new i(new o(
							new l(time, -dist, dist, org.andengine.d.h.a.h.a()),
							new l(time, dist, -dist,
									org.andengine.d.h.a.h.a())), repeat)));
		
	}

	/**
	 * A null icon gives false. Otherwise the box starts at the icon's i() and j() plus body's,
	 * with cameraX added and cameraY subtracted, and extends by v() and w(). All four comparisons
	 * are strict, so a touch exactly on an edge misses. Because body's values are added, it fits
	 * sprites placed under body such as tapArea. Example: with icon.i() of 209, body.i() of 0,
	 * cameraX of 10 and v() of 100, spriteX is 219 and scaledTouchX must lie between 219 and 319.
	 */
	public boolean hitTest(org.andengine.c.d.d icon) {
		boolean touched = false;
		if (icon != null) {

			// These are scaled the same way as the values update passes to eyes.update, so both
			// see the same touch numbers.
			float scaledTouchX = LiveWallpaper.m_2 * resources.touchX;
			float scaledTouchY = LiveWallpaper.n * resources.touchY;

			float spriteX = icon.i() + body.i()
					+ resources.cameraX;
			float spriteY = icon.j() + body.j()
					- resources.cameraY;

			if (scaledTouchX > spriteX
					&& scaledTouchX < spriteX + icon.v()
					&& scaledTouchY > spriteY
					&& scaledTouchY < spriteY + icon.w()) {
				touched = true;
			}
		}
		return touched;
	}


}
