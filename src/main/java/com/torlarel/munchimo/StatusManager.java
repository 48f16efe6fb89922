/*
 * Per-frame state machine for the pet: update reads the touch action from LiveWallpaper, detects
 * double taps, tracks happiness from petting, runs sleep and idle timers, and moves the integer
 * status between 0 and numbered activities, starting sounds through SoundManager. Most transitions
 * start only from status 0. setStatus stores the new value as both current and previous status and
 * sets statusActive. endStatus returns to 0 and sets statusEnded, so wasStatus can report the
 * status just ended. This class only sets those two flags, leaving their clearing to callers.
 */
package com.torlarel.munchimo;

import java.util.Random;

public class StatusManager {
	private static StatusManager instance;	
	private Random random = new Random();
	private GameState gameData = GameState.getInstance();
	private GamePrefs settings = GamePrefs.getInstance();	

	
	static float idleTimer = 0;
	private int status = 0;
	private int prevStatus = 0;
	static float pivotY = 50;
	static float offsetX = 0, offsetY= 0;
	/**
	 * Grows by frameSeconds while a moving touch is over the pet and decays at 0.8 per second
	 * otherwise. At 60 frames per second, steady petting passes 1.5 in about 1.5 s and enters
	 * status 1; after that, about 1.9 s without petting drives it below 0 and ends status 1.
	 */
	public float happiness;

	private float playInterval = 5;
	private float playTimer = 0;

	private float treatInterval = 9;
	private float treatTimer = 0;

	private float petInterval = 2;
	private float petTimer = 0;

	private float stateTimer;

	boolean petNearby, touchDown, touchMoved, tapped, doubleTapped, shaken;

	public boolean statusActive, statusEnded;
	boolean cakeDragging, petAway, settingsPressed, cakeDropped;
	boolean cakeReady = true;
	float distanceToTarget;
	int funnyEnabled;
	boolean[] actionAvailable = new boolean[5];
	 int actionIndex;
	
	private StatusManager()
	{
	}
	
	public static synchronized StatusManager getInstance() { 
		if (instance == null) // if there is no instance available... create new one
			 instance = new StatusManager();

		return instance;
}

	float lastDistance;

	public void update(){

		// Distance from the fixed point (400, 480) to the touch position after scaling and camera
		// shift; the cake logic compares it with 150 and 200.
		distanceToTarget = GameUtils.getInstance().distance(
				400,480,
		(LiveWallpaper.m_2 * gameData.touchX)-gameData.cameraX,
		(LiveWallpaper.n * gameData.touchY)+gameData.cameraY);
		
		// Each touch flag is rebuilt every frame from LiveWallpaper.l ("down", "move" or "up") and
		// stays false while touch is disabled.
		touchDown = false;
		if(settings.touchEnabled)
			if(LiveWallpaper.l.equals("down")) {
				touchDown = true;
			}
		
		touchMoved = false;
		if(settings.touchEnabled)
			if(LiveWallpaper.l.equals("move")) {
				touchMoved = true;
			}
		
		tapped = false;
		if(settings.touchEnabled)
			if(LiveWallpaper.l.equals("up")) {
				tapped = true;
			}
		
		if(doubleTapped){
			// doubleTapped lasts one frame: set and used by the actions later in the same update,
			// then cleared here.
			doubleTapped = false;
			firstTapTime = 0;
			lastTapTime = 0;
		}
		
		//-----------------------------------
		if(tapped) {
			// Example: taps at 1000 ms and 1300 ms give a gap of 300, inside the open range 10 to
			// 500, so doubleTapped is set.
			tapCount++;
		
			if (tapCount==1) firstTapTime = System.currentTimeMillis();
		
			if(tapCount==2){
				lastTapTime = System.currentTimeMillis();
				tapCount=0;
			}


			if(lastTapTime - firstTapTime > 10 &&lastTapTime - firstTapTime < 500){
			
				doubleTapped = true;
			
			if(	settings.funny||
				settings.scary||
				settings.food||
				settings.lough1||
				settings.lough2) {
				
				 actionAvailable[0] = settings.funny;
				 actionAvailable[1] = settings.scary;
				 actionAvailable[2] = settings.food;
				 actionAvailable[3] = settings.lough1;
				 actionAvailable[4] = settings.lough2;
				 
				 // pick a random action among the enabled ones
				 actionIndex = random.nextInt(5);
				 // The enclosing check ensures at least one action is enabled, so this retry loop
				 // ends.
				 while (!actionAvailable[actionIndex]){
					 actionIndex = random.nextInt(5);			 
				 }
				 
				 GameUtils.getInstance().log( "prefs.mFunny " + settings.funny);
				 GameUtils.getInstance().log( "prefs.mFood " + settings.food);
				 GameUtils.getInstance().log( "prefs.mLough1 " + settings.lough1);
				 GameUtils.getInstance().log( "prefs.mLough2 " + settings.lough2);
				 GameUtils.getInstance().log( "--------------------------------");
				 GameUtils.getInstance().log( "actionType " + actionIndex);
				
				}
				
			}
		}
		
		 
		
		//INTERUPT CONDITIONS
		
		
		if(System.currentTimeMillis() - firstTapTime > 500){
			// Drops a lone first tap once 500 ms have passed.
			tapCount = 0;
			firstTapTime = 0;
			lastTapTime = 0;
		}

		if(settings.touchEnabled)
		petNearby = GameScene.getInstance().pet.isTapped();


		//petting stopping
		if(status==1){
		if (happiness < 0)
		{
			endStatus();			
			SoundManager.getInstance().stop(14);
		}
		}
	


		//petting mode
		
		if(settings.pet){
		
		if(status==0||status==1){
			
			if(petNearby)
			{
			
			if(touchMoved && happiness < 1.5f){
					
					happiness+=LiveWallpaper.frameSeconds;
				
			}
			}
	}
		}
			
			if(happiness > 0.0f) // decays while not petting
				if(!petNearby ||  !touchMoved)
					happiness -= LiveWallpaper.frameSeconds*0.8f;
			
	if(happiness > 1.5f && status != 1)
	{
		GameUtils.getInstance().log("STATUSS 1 - on pet");
		
		setStatus(1);
		offsetY = 0;
		lastDistance = 0;
	}
	
	if(status==1){
		// Called every frame in status 1; play skips it while the clip is still marked playing, so
		// the sound restarts about once per clip length.
		SoundManager.getInstance().play(14);
	}
		
		

		//-------------
		
		// sleeping mode 2 never sleeps
		if(settings.sleepingMode!=2){
		// Mode 0 counts idle time only when hourOfDay is 1 to 6 or above 19, mode 1 at any hour,
		// mode 2 never. idleTimer keeps its value through other statuses and is zeroed only on
		// entering status 3.
		if(status==0)
		{
			// Sleeping time range
			if(settings.sleepingMode==0)
				if(gameData.hourOfDay > 0 && gameData.hourOfDay < 7 || 
				gameData.hourOfDay > 19)
				if(status == 0) idleTimer+= LiveWallpaper.frameSeconds;
				
			if(settings.sleepingMode==1)
				idleTimer+= LiveWallpaper.frameSeconds;
			
			// definitely go to sleep
			if(status == 0 && (idleTimer> settings.awakeTime)){
				setStatus(3);
				idleTimer = 0;
			}
		}		
		}
		
		
		
		//wake from sleep by moving
		if(touchMoved || touchDown){
			if(status==3){
				if(petNearby){
				setStatus(4);			
				SoundManager.getInstance().play(8);
				}
			}
		}

		if(status==11){
			if(tapped){
			setStatus(5);			
			SoundManager.getInstance().play(9);
			// PetHud passes cakeReady to the cake button every frame.
			cakeReady = false;
			}
		}
		
		//-------------
		//shake wake
		
		if(status==6){
			
			// Status 6 lasts 5 seconds; stateTimer is used nowhere else.
			stateTimer +=  LiveWallpaper.frameSeconds;
			
			if(stateTimer > 5){
				endStatus();
				stateTimer = 0;
			}
			
		}
	
		
		//shake wake trigger
		if(status==0)
		if(shaken)
		if(settings.shake)
		{
			setStatus(6);
			SoundManager.getInstance().play(6);		
		}
		
		
		
	//random actions	
		
		if(status==0&&(settings.idleActions))
		{
			// The three idle timers advance only in status 0, and once one fires the later blocks
			// see a nonzero status and skip this frame. First intervals are 9, 5 and 2 s, so from
			// a fresh start status 10 comes first; each later interval is drawn from [8, 20).
			treatTimer +=  LiveWallpaper.frameSeconds;

			if(treatTimer > treatInterval)
			{
				setStatus(7);
				treatTimer = 0;
			
				treatInterval = GameUtils.getInstance().randomInRange(8, 20);
				SoundManager.getInstance().play(11);
			}
			
		}
		
		if(status==0&&(settings.idleActions))
		{
			playTimer +=  LiveWallpaper.frameSeconds;

			if(playTimer > playInterval)
			{
				setStatus(8);
				playTimer = 0;
			
				playInterval = GameUtils.getInstance().randomInRange(8, 20);
				SoundManager.getInstance().play(2);
			}
			
		}
		
		
		
		if(status==0&&(settings.idleActions))
		{
			petTimer +=  LiveWallpaper.frameSeconds;

			if(petTimer > petInterval)
			{
				setStatus(10);
				petTimer = 0;
			
				petInterval = GameUtils.getInstance().randomInRange(8, 20);
				SoundManager.getInstance().play(7);
			}
			
		}
		
//-------------FOOOD
		
		if(status==11&&distanceToTarget > 200){
			// Status 11 is entered below 150 and ended above 200; between the two it stays as it
			// is.
			endStatus();
			cakeDragging=false;
		}
		
		if(status==0)
		if(cakeDragging )
		if(distanceToTarget < 150){
			setStatus(11);
		
			SoundManager.getInstance().play(10);		
		}
		
		
// FUNNY actions
		
		
		// rainbow cloud
		if(status==0)
		if( petNearby)
		if(doubleTapped)
		if(	settings.funny)
		if(actionIndex == 0){
			// Double-tap actions map actionIndex 0 to 4 onto statuses 12 to 16; actionIndex holds
			// one value, so at most one fires per frame.
			setStatus(12);
		
			SoundManager.getInstance().play(6);		
		}
		
		
		// -scary
		if(status==0)
		if( petNearby)
		if(doubleTapped)
		if(	settings.scary )
		if(actionIndex == 1){
			setStatus(13);	
			SoundManager.getInstance().play(5);		
		}
	
		
		// burp
		if(status==0)
		if( petNearby)
		if(doubleTapped)
		if(	settings.food)
		if(actionIndex == 2){
			setStatus(14);
			SoundManager.getInstance().play(1);		
		}
		
		// lough1
		if(status==0)
		if( petNearby)
		if(doubleTapped)
		if(	settings.lough1)
		if(actionIndex == 3){
			setStatus(15);
			SoundManager.getInstance().play(3);		
		}
		
		
		// lough2
		if(status==0)
		if( petNearby)
		if(doubleTapped)
		if(	settings.lough2)
		if(actionIndex == 4){
			setStatus(16);
			SoundManager.getInstance().play(4);		
		}
		
	}
	
	public int getStatus(){
		return status;
	}
	
	public boolean isStatus(int checkedStatus)
	{
		boolean onStatus = false;
		
		if( status == checkedStatus)
			if(statusActive){	
				GameUtils.getInstance().log("Status().onStatus() - mStatus " + checkedStatus);
				onStatus = true;
				
			}
		
		return onStatus;
	}


	public boolean wasStatus(int checkedStatus) {

		boolean onStatusEnd = false;
		
		if( prevStatus == checkedStatus)
			if(statusEnded){
				GameUtils.getInstance().log("Status().onStatusEnd - mPrevStatus " + prevStatus);
				onStatusEnd = true;
			}
				
		return onStatusEnd;
	}



	public void endStatus() {
		statusEnded = true;
		// prevStatus is left as it was, so wasStatus can still match the status just ended.
		status = 0;
		GameUtils.getInstance().log("Status().setOnStatusEnd() mPrevStatus " + prevStatus);
	}

	public long firstTapTime = 0;
	private long lastTapTime = 0;
	private int tapCount;
	
	
	
	
	public void setStatus(int newStatus) {

		status = newStatus;
		prevStatus = newStatus;
		statusActive = true; 
	}
	

}
