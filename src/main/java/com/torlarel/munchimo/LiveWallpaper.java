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

/**
 * Live wallpaper service. It sets up the engine at a fixed logical size of 480x800 or 800x480,
 * loads two texture atlases, builds the scene layers and runs the per-frame update that drives
 * every game object.
 */
public class LiveWallpaper extends BaseLiveWallpaperService {
	
    static org.andengine.c.e.a scene;
    static int displayWidth;
	static int displayHeight;
	public static int baseWidth = 480;
	public static int baseHeight = 800;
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
	private final String atlasNameA = new String("material0");
	private final String atlasNameB = new String("material1");
	//
	private long lastFrameTime = System.currentTimeMillis();
	public ConfigTable spriteDataA = new ConfigTable();
	public ConfigTable spriteDataB = new ConfigTable();
	private GameState gameState = GameState.getInstance();
	private StatusManager touchState = StatusManager.getInstance();
	private GameUtils logger = GameUtils.getInstance();
	private GamePrefs playerState = GamePrefs.getInstance();
	private GameScene gameScene = GameScene.getInstance();
	private PetHud musicManager = PetHud.getInstance();
	private SoundManager effectManager = SoundManager.getInstance();
	
	
	
	@Override
	public org.andengine.b.c.b a() {
		GameState.getInstance().paused = true;
		//get version and version code
		GameState.getInstance().sceneId = getVersionCode();
		GameState.getInstance().locale = getVersionName();
		//get sensor read.
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE); //Get an instance of the SensorManager
        shakeDetector = new ShakeDetector(); //Create our Sensor Listener
        shakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener() {
            public void onShake() {
            	if (playerState.shake) {
            		StatusManager.getInstance().petPressed = true;
            	}
            }
        });
		
        // sfxOn is set in the surface-change callback when the width exceeds the height. It
        // selects a logical size of 800x480 when set and 480x800 otherwise.
        if (!GameState.getInstance().sfxOn) {
    		GameState.getInstance().width = 480;
    		GameState.getInstance().height = 800;
    	}
    	if (GameState.getInstance().sfxOn) {
    		GameState.getInstance().width = 800;
    		GameState.getInstance().height = 480;
    	}
    	//
    	display = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
    	displayWidth = display.getWidth();
		displayHeight = display.getHeight();
    	// touchX and touchY scale raw screen pixels to logical units. For example, a 1080x1920
    	// display in portrait gives 480/1080 ≈ 0.444 and 800/1920 ≈ 0.417.
    	GameState.getInstance().touchX = (float)GameState.getInstance().width / (float)displayWidth;
	    GameState.getInstance().touchY = (float)GameState.getInstance().height / (float)displayHeight;
	    
		camera = new org.andengine.b.a.a_2(0, 0, GameState.getInstance().width, GameState.getInstance().height);
		camera.a(true);
		org.andengine.b.c.b engineOptions = new org.andengine.b.c.b(true,
				org.andengine.b.c.e.PORTRAIT_FIXED,
				new org.andengine.b.c.a.c(GameState.getInstance().width, GameState.getInstance().height),
				camera);
		engineOptions.c().a(false);
        return engineOptions;
	}
	
	
	@Override
	public void a(org.andengine.ui.a.a_2 pOnCreateResourcesCallback) throws Exception {
		// Both atlases are 1024x1024, and each takes its whole png at 0,0. The matching .txt file
		// lists the sub-regions cut from it.
		atlasA = new org.andengine.opengl.c.a.a.a_2(o(), 1024, 1024, org.andengine.opengl.c.f.f);
		atlasB = new org.andengine.opengl.c.a.a.a_2(o(), 1024, 1024, org.andengine.opengl.c.f.f);
		regionA = org.andengine.opengl.c.a.a.b.a(atlasA, this, atlasNameA+".png", 0, 0);
		regionB = org.andengine.opengl.c.a.a.b.a(atlasB, this, atlasNameB+".png", 0, 0);
		//first atlas regions
		spriteDataA.loadFromAssets(this, atlasNameA + ".txt");
		o().loadTexture(atlasA);
		// Regions are appended in file order, so line i of material0.txt becomes textures index i.
		// GameScene reads fixed indexes such as 7 and 38.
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
		// Only the per-entry regions stay in use after this point.
		regionA = null;
		regionB = null;
		//load sound and music
		SoundManager.getInstance().load(this);
        pOnCreateResourcesCallback.a();
	}
	
	
	@Override
	public void a(org.andengine.ui.a.b pOnCreateSceneCallback) throws Exception {
		GameUtils.getInstance().log("onCreateScene");
		scene = new org.andengine.c.e.a();
		m().a(scene);
		//create game layers
		GameState.getInstance().font = new org.andengine.c.b.e();
		GameState.getInstance().font.b(false);
		GameState.getInstance().mainScene = new org.andengine.c.a_2();
		GameState.getInstance().menuScene = new org.andengine.c.a_2();
		GameState.getInstance().gameScene = new org.andengine.c.a_2();
		GameState.getInstance().overlayScene = new org.andengine.c.a_2();
		GameState.getInstance().pauseScene = new org.andengine.c.a_2();
		//
		GameState.getInstance().font.b(GameState.getInstance().mainScene);
		GameState.getInstance().font.b(GameState.getInstance().menuScene);
		GameState.getInstance().font.b(GameState.getInstance().gameScene);
		GameState.getInstance().font.b(GameState.getInstance().overlayScene);
		GameState.getInstance().font.b(GameState.getInstance().pauseScene);
        pOnCreateSceneCallback.a(GameState.getInstance().font);
	}
	
	
	@Override
	public void a(org.andengine.c.b.e pOnPopulateSceneCallback,
			org.andengine.ui.a.c pOnPopulateSceneFinishedCallback) throws Exception {
		GameUtils.getInstance().log("onPopulateScene");
		// createSprites needs the textures loaded earlier. loadPrefs must come before
		// updateVisibility, which reads curBackground and snow.
		gameScene.createSprites(n());
		musicManager.init(this, gameState.pauseScene, n());
		registerUpdateHandler(pOnPopulateSceneCallback);
		updateScreenLayout();
		playerState.loadPrefs(this);
		touchState.setStatus(0);
		if (playerState.appVersion != gameState.sceneId) {
			playerState.settingsShortcut = true;
		}
		musicManager.updateVisuals();
		gameScene.updateVisibility();
		pOnPopulateSceneFinishedCallback.a();
	}
	
	
    private void registerUpdateHandler(
    		org.andengine.c.b.e pOnPopulateSceneCallback) {
    	pOnPopulateSceneCallback.a(new org.andengine.b.b.c() {
    		public void a(final float pSecondsElapsed) {
    			// lastFrameTime holds the previous frame's end time and is reused here as the
    			// elapsed milliseconds, so 40 ms gives frameSeconds 0.04. A zero difference keeps
    			// the old value, and a gap over 0.7 s is replaced by 0.04.
    			lastFrameTime = System.currentTimeMillis() - lastFrameTime;
    			if(lastFrameTime>0)
    			frameSeconds = ((float)lastFrameTime * 0.001f);
    			if (frameSeconds > 0.70f) {
    				frameSeconds = 0.04f;
    			}
    			touchState.update();
    			musicManager.update();
				gameScene.refresh();
				effectManager.updatePlaying();
		    	if (StatusManager.getInstance().petReady || StatusManager.getInstance().petAway) {
		    		openSettings(Settings.class);
		    	}
    			// The per-frame flags are cleared only after every update has read them, so each
    			// one is seen for a single frame.
    			touchState.petPressed = false;
    			touchState.statusActive = false;
    			touchState.statusEnded = false;
    			touchState.gestureDone = false;
    			// After an "up", m_2 and n are zeroed. l is reset to "none" at the end of every
    			// frame, so each value is handled in one frame only.
    			if(LiveWallpaper.l.equals("up")){
    				LiveWallpaper.m_2 = 0.0F;
    				LiveWallpaper.n = 0.0F;
    			}
    			LiveWallpaper.l = "none";
    			// The time is taken after the update work, so the next difference excludes this
    			// frame's own processing.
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
		// Hour (0-23) and day of year (1-366) are read only when the wallpaper becomes visible,
		// not while it stays visible.
		GameState.getInstance().levelIndex = getHourOfDay();
		GameState.getInstance().stage = getDayOfYear();
        //Register listener to shake detection sensor
        sensorManager.registerListener(shakeDetector, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        updateScreenLayout();
        musicManager.updateVisuals();
    }
    
    
	 // Called when the surface size changes
    @Override
    public void a(final org.andengine.opengl.util.c pGL, final int pWidth, final int pHeight) {
    	// sfxOn is true only when the surface is wider than it is tall. A square surface counts as
    	// portrait.
    	gameState.sfxOn = false;
		if (pWidth > pHeight) {
			gameState.sfxOn = true;
		}
		logger.log("onSurfaceChanged");
    	logger.log("Landscape = " + gameState.sfxOn);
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
		// GameState outlives this service. Without clearing, a reload would append after the old
		// regions, and fixed indexes such as 7 would point at stale ones.
		GameState.getInstance().textures.clear();
		spriteDataA.clear();
		GameState.getInstance().bgTextures.clear();
		spriteDataB.clear();
        GameState.getInstance().paused = false;
	}
    
    
    //version code of the installed package, 0 if not found
    private int getVersionCode() {
        PackageInfo pInfo=null;
        int sceneId = 0;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            sceneId= pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return sceneId;
    }
    
    
    //version name of the installed package, null if not found
    private String getVersionName() {
        PackageInfo pInfo=null;
        String locale = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            locale= pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        	logger.log(e.getMessage());
        }
        return locale;
    }
    
    public int getHourOfDay() {
    	final Calendar c = Calendar.getInstance();
    	int timeOfDay = 0;
    	timeOfDay = c.get(Calendar.HOUR_OF_DAY);
    	return timeOfDay;
    }
    
    
    public int getDayOfYear() {
    	final Calendar c = Calendar.getInstance();
    	int dayOfYear = 0;
    	dayOfYear = c.get(Calendar.DAY_OF_YEAR);
    	return dayOfYear;
    }
    
    
    public void openSettings(Class mClass) {
    	Intent svc = new Intent(getBaseContext(), Settings.class); 
    	svc.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	startActivity(svc);  
    }
    
    
    /**
     * Recomputes the logical size, touch scale and offsets from sfxOn. It needs display and
     * camera, which are first set in a().
     */
    private void updateScreenLayout() {
    	if (!GameState.getInstance().sfxOn) {
    		GameState.getInstance().width = 480;
    		GameState.getInstance().height = 800;
    	}
    	if (GameState.getInstance().sfxOn) {
    		GameState.getInstance().width = 800;
    		GameState.getInstance().height = 480;
    	}
    	displayWidth = display.getWidth();
		displayHeight = display.getHeight();
    	GameState.getInstance().touchX = (float)GameState.getInstance().width / (float)displayWidth;
	    GameState.getInstance().touchY = (float)GameState.getInstance().height / (float)displayHeight;
		camera.a(0, 0, GameState.getInstance().width, GameState.getInstance().height);
		camera.a(400.0F, 400.0F);
	    // Sprites subtract cameraX from scaled touch x and add cameraY to scaled touch y. In
	    // portrait a scaled x of 200 maps to 360; in landscape a scaled y of 100 maps to 260.
	    if (!GameState.getInstance().sfxOn) {
		GameState.getInstance().cameraX = -160;
		GameState.getInstance().cameraY = 0;
	    }
	    if (GameState.getInstance().sfxOn) {
		GameState.getInstance().cameraX = 0;
		GameState.getInstance().cameraY = 160;
	    }
		if (musicManager != null) {
			musicManager.updateLayout();
		}
		if (gameScene != null) {
			gameScene.updateTouches();
		}
    }
    
   
}
