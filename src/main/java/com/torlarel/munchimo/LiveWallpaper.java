/*
 * Runs the wallpaper as a live wallpaper service with one engine. a() fixes the logical size
 * (480x800 or 800x480) and the camera. The resource method loads two 1024x1024 atlases and cuts
 * the regions listed in their text files into GameState.textures and bgTextures. The scene method
 * attaches five layers. The populate method builds sprites and the HUD, loads preferences and
 * registers a per-frame handler that updates status, HUD, scene and sound. Other callbacks start
 * and stop the shake sensor and sounds, recompute the layout on surface changes, and on destroy
 * release the sounds and texture lists. Most state is shared through the GameState singleton.
 */
package com.torlarel.munchimo;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.WindowManager;

import java.util.Calendar;

import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;

public class LiveWallpaper extends BaseLiveWallpaperService {
	
    static org.andengine.c.e.a fpsLogger;
    static int displayWidth;
	static int displayHeight;
	public static int baseWidth = 480;
	public static int baseHeight = 800;
	/**
	 * Seconds between the last two runs of the frame handler, shared statically. It starts at
	 * 0.10.
	 */
	static float frameSeconds = 0.10f;
	private Display display;
	private SensorManager sensorManager;
	private ShakeDetector shakeDetector;
	private org.andengine.b.a.a_2 camera;
	//
	private org.andengine.opengl.c.a.a.a_2 atlasA;
	private org.andengine.opengl.c.a.a.a_2 atlasB;
	private org.andengine.opengl.c.c.d regionA;
	private org.andengine.opengl.c.c.d regionB;
	private final String atlasNameA = "material0";
	private final String atlasNameB = "material1";
	//
	private long lastFrameTime = System.currentTimeMillis();
	public ConfigTable spriteDataA = new ConfigTable();
	public ConfigTable spriteDataB = new ConfigTable();
	private GameState gameState = GameState.getInstance();
	private StatusManager statusManager = StatusManager.getInstance();
	private GameUtils logger = GameUtils.getInstance();
	private GamePrefs settings = GamePrefs.getInstance();
	private GameScene gameScene = GameScene.getInstance();
	private PetHud petHud = PetHud.getInstance();
	private SoundManager soundManager = SoundManager.getInstance();
	
	
	
	@Override
	public org.andengine.b.c.b a() {
		// Set true here and false in onDestroy.
		GameState.getInstance().wallpaperRunning = true;
		//get version and version code
		GameState.getInstance().versionCode = getVersionCode();
		GameState.getInstance().versionName = getVersionName();
		//get sensor read.
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE); //Get an instance of the SensorManager
        shakeDetector = new ShakeDetector(); //Create our Sensor Listener
        // The listener only raises the shaken flag when the shake preference is on. The frame
        // handler clears the flag at the end of every frame, so a shake is visible for one frame.
        shakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener() {
            public void onShake() {
            	if (settings.shake) {
            		StatusManager.getInstance().shaken = true;
            	}
            }
        });
		
        // landscape is set in the surface-change callback when the width exceeds the height. It
        // selects a logical size of 800x480 when set and 480x800 otherwise.
        if (!GameState.getInstance().landscape) {
    		GameState.getInstance().width = 480;
    		GameState.getInstance().height = 800;
    	}
    	if (GameState.getInstance().landscape) {
    		GameState.getInstance().width = 800;
    		GameState.getInstance().height = 480;
    	}
    	//
    	display = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
    	displayWidth = display.getWidth();
		displayHeight = display.getHeight();
    	// Scale from display pixels to logical units. For example, portrait on a 1080-pixel-wide
    	// display gives 480 / 1080 ≈ 0.444.
    	GameState.getInstance().touchX = (float)GameState.getInstance().width / (float)displayWidth;
	    GameState.getInstance().touchY = (float)GameState.getInstance().height / (float)displayHeight;
	    
		camera = new org.andengine.b.a.a_2(0, 0, GameState.getInstance().width, GameState.getInstance().height);
		camera.a(true);
		// The orientation constant stays PORTRAIT_FIXED in both cases. Only the logical width and
		// height swap.
		org.andengine.b.c.b engineOptions = new org.andengine.b.c.b(true,
				org.andengine.b.c.e.PORTRAIT_FIXED,
				new org.andengine.b.c.a.c(GameState.getInstance().width, GameState.getInstance().height),
				camera);
		engineOptions.c().a(false);
        return engineOptions;
	}
	
	
	@Override
	public void a(org.andengine.ui.a.a_2 pOnCreateResourcesCallback) throws Exception {
		atlasA = new org.andengine.opengl.c.a.a.a_2(o(), 1024, 1024, org.andengine.opengl.c.f.f);
		atlasB = new org.andengine.opengl.c.a.a.a_2(o(), 1024, 1024, org.andengine.opengl.c.f.f);
		regionA = org.andengine.opengl.c.a.a.b.a(atlasA, this, atlasNameA+".png", 0, 0);
		regionB = org.andengine.opengl.c.a.a.b.a(atlasB, this, atlasNameB+".png", 0, 0);
		//first atlas regions
		spriteDataA.loadFromAssets(this, atlasNameA + ".txt");
		o().loadTexture(atlasA);
		for (int i = 0; i < spriteDataA.size(); i++) {
			ConfigTable.Entry spriteEntry = spriteDataA.get(i);
			GameState.getInstance().textures.add(new org.andengine.opengl.c.c.d(regionA.a(), 
			spriteEntry.first, spriteEntry.second, spriteEntry.third, spriteEntry.fourth));
		}
		//second atlas regions
		spriteDataB.loadFromAssets(this, atlasNameB + ".txt");
		o().loadTexture(atlasB);
		for (int i = 0; i < spriteDataB.size(); i++) {
			ConfigTable.Entry spriteEntry = spriteDataB.get(i);
			GameState.getInstance().bgTextures.add(new org.andengine.opengl.c.c.d(regionB.a(), 
			spriteEntry.first, spriteEntry.second, spriteEntry.third, spriteEntry.fourth));
		}
		// The whole-atlas regions are needed only to cut the sub-regions above, so the references
		// are dropped.
		regionA = null;
		regionB = null;
		//load sound and music
		SoundManager.getInstance().load(this);
        pOnCreateResourcesCallback.a();
	}
	
	
	@Override
	public void a(org.andengine.ui.a.b pOnCreateSceneCallback) throws Exception {
		GameUtils.getInstance().log("onCreateScene");
		fpsLogger = new org.andengine.c.e.a();
		m().a(fpsLogger);
		//create game layers
		GameState.getInstance().scene = new org.andengine.c.b.e();
		GameState.getInstance().scene.b(false);
		GameState.getInstance().mainScene = new org.andengine.c.a_2();
		GameState.getInstance().shadowScene = new org.andengine.c.a_2();
		GameState.getInstance().gameScene = new org.andengine.c.a_2();
		GameState.getInstance().overlayScene = new org.andengine.c.a_2();
		GameState.getInstance().hudScene = new org.andengine.c.a_2();
		//
		GameState.getInstance().scene.b(GameState.getInstance().mainScene);
		GameState.getInstance().scene.b(GameState.getInstance().shadowScene);
		GameState.getInstance().scene.b(GameState.getInstance().gameScene);
		GameState.getInstance().scene.b(GameState.getInstance().overlayScene);
		GameState.getInstance().scene.b(GameState.getInstance().hudScene);
        pOnCreateSceneCallback.a(GameState.getInstance().scene);
	}
	
	
	@Override
	public void a(org.andengine.c.b.e pScene,
			org.andengine.ui.a.c pOnPopulateSceneFinishedCallback) throws Exception {
		GameUtils.getInstance().log("onPopulateScene");
		// Sprites and the HUD must exist before updateScreenLayout, updateVisuals and
		// updateVisibility use them. loadPrefs comes before the visibility calls because they read
		// curBackground and snow.
		gameScene.createSprites(n());
		petHud.init(this, gameState.hudScene, n());
		registerUpdateHandler(pScene);
		updateScreenLayout();
		settings.loadPrefs(this);
		statusManager.setStatus(0);
		// For example, on the first run after an update the stored version differs from the
		// installed versionCode, so settingsShortcut is set.
		if (settings.appVersion != gameState.versionCode) {
			settings.settingsShortcut = true;
		}
		petHud.updateVisuals();
		gameScene.updateVisibility();
		pOnPopulateSceneFinishedCallback.a();
	}
	
	
    private void registerUpdateHandler(
    		org.andengine.c.b.e pScene) {
    	pScene.a(new org.andengine.b.b.c() {
    		public void a(final float pSecondsElapsed) {
    			// Elapsed time is the current time minus the timestamp stored at the end of the
    			// last frame. For example, 40 ms gives frameSeconds 0.04. If the difference is
    			// zero, the previous value is kept.
    			lastFrameTime = System.currentTimeMillis() - lastFrameTime;
    			if(lastFrameTime>0)
    			frameSeconds = lastFrameTime * 0.001f;
    			// A gap above 0.70 s, such as after the wallpaper was hidden, is replaced by 0.04
    			// s so updates do not jump.
    			if (frameSeconds > 0.70f) {
    				frameSeconds = 0.04f;
    			}
    			statusManager.update();
    			petHud.update();
				gameScene.refresh();
				soundManager.updatePlaying();
		    	// Nothing here clears these flags, so openSettings runs on every frame while
		    	// either stays true.
		    	if (StatusManager.getInstance().settingsPressed || StatusManager.getInstance().petAway) {
		    		openSettings();
		    	}
    			// These one-frame flags are cleared only after every update above has read them.
    			statusManager.shaken = false;
    			statusManager.statusActive = false;
    			statusManager.statusEnded = false;
    			statusManager.cakeDropped = false;
    			// When l equals "up", m_2 and n are zeroed. l is then set to "none", so a "down"
    			// or "up" value is seen for just one frame.
    			if(LiveWallpaper.l.equals("up")){
    				LiveWallpaper.m_2 = 0.0F;
    				LiveWallpaper.n = 0.0F;
    			}
    			LiveWallpaper.l = "none";
    			// The timestamp is taken after all updates, so the next elapsed time spans from
    			// the end of this frame.
    			lastFrameTime = System.currentTimeMillis();
    		}
    	});
    }
    
	//Called when the wallpaper is activated and visible to the user.
	@Override
	public void b() {
		super.b();
		k = false;
		m().b();
    	GameUtils.getInstance().log("onResume");
		// Hour and day are refreshed each time the wallpaper resumes, not on every frame.
		GameState.getInstance().hourOfDay = getHourOfDay();
		GameState.getInstance().dayOfYear = getDayOfYear();
        //Register listener to shake detection sensor
        sensorManager.registerListener(shakeDetector, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        updateScreenLayout();
        petHud.updateVisuals();
    }
    
    
	 // Called when the surface size changes
    @Override
    public void a(final org.andengine.opengl.util.c pGL, final int pWidth, final int pHeight) {
    	// landscape is true only when the surface is wider than it is tall. A square surface counts as
    	// portrait.
    	gameState.landscape = false;
		if (pWidth > pHeight) {
			gameState.landscape = true;
		}
		logger.log("onSurfaceChanged");
    	logger.log("Landscape = " + gameState.landscape);
    	updateScreenLayout();
	}
	    
	    
	// Called when the wallpaper is de-activated and no longer visible to the
    // user.
    @Override
	protected void c () {
		super.c();
		//unregister listener for shake sensor.
		 sensorManager.unregisterListener(shakeDetector);
		 SoundManager.getInstance().stopAll();
	}
    
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        //called when live wallpaper is removed
        SoundManager.getInstance().release();
		// Clearing the lists means a later resource load appends from index 0 again, which
		// GameScene's fixed indices require.
		GameState.getInstance().textures.clear();
		spriteDataA.clear();
		GameState.getInstance().bgTextures.clear();
		spriteDataB.clear();
        GameState.getInstance().wallpaperRunning = false;
	}
    
    
    //version code of the installed package, 0 if not found
    private int getVersionCode() {
        PackageInfo pInfo=null;
        // Returns 0 when the package lookup fails.
        int versionCode = 0;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode= pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }
    
    
    //version name of the installed package, null if not found
    private String getVersionName() {
        PackageInfo pInfo=null;
        String versionName = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName= pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        	logger.log(e.getMessage());
        }
        return versionName;
    }
    
    public int getHourOfDay() {
    	final Calendar c = Calendar.getInstance();
    	// Uses a new Calendar in the default time zone. HOUR_OF_DAY runs from 0 to 23 and
    	// DAY_OF_YEAR from 1 to 366.
    	return c.get(Calendar.HOUR_OF_DAY);
    }
    
    
    public int getDayOfYear() {
    	final Calendar c = Calendar.getInstance();
    	return c.get(Calendar.DAY_OF_YEAR);
    }
    
    
    public void openSettings() {
    	Intent intent = new Intent(getBaseContext(), Settings.class); 
    	// NEW_TASK is needed because the activity is started from a service context, not from an
    	// activity.
    	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	startActivity(intent);  
    }
    
    
    /**
     * Recomputes the logical size, touch scale and offsets from landscape. It needs display and
     * camera, which are first set in a().
     */
    private void updateScreenLayout() {
    	if (!GameState.getInstance().landscape) {
    		GameState.getInstance().width = 480;
    		GameState.getInstance().height = 800;
    	}
    	if (GameState.getInstance().landscape) {
    		GameState.getInstance().width = 800;
    		GameState.getInstance().height = 480;
    	}
    	displayWidth = display.getWidth();
		displayHeight = display.getHeight();
    	GameState.getInstance().touchX = (float)GameState.getInstance().width / (float)displayWidth;
	    GameState.getInstance().touchY = (float)GameState.getInstance().height / (float)displayHeight;
		camera.a(0, 0, GameState.getInstance().width, GameState.getInstance().height);
		camera.a(400.0F, 400.0F);
	    // The offsets are (800 - 480) / 2 = 160. Touch code subtracts cameraX and adds cameraY, so
	    // in portrait a logical x of 0 maps to 160.
	    if (!GameState.getInstance().landscape) {
		GameState.getInstance().cameraX = -160;
		GameState.getInstance().cameraY = 0;
	    }
	    if (GameState.getInstance().landscape) {
		GameState.getInstance().cameraX = 0;
		GameState.getInstance().cameraY = 160;
	    }
		if (petHud != null) {
			petHud.updateLayout();
		}
		if (gameScene != null) {
			gameScene.updateLayout();
		}
    }
    
   
}
