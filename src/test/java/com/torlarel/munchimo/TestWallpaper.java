package com.torlarel.munchimo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

/** Drives the wallpaper as the system does: service, wallpaper engine, surface, visibility, touches and frames. */
class TestWallpaper {
	final ServiceController<LiveWallpaper> controller;
	final LiveWallpaper service;
	final WallpaperService.Engine engine;

	/** Clears the app's singletons and statics, which outlive a test in Robolectric's class loader. */
	static void resetApp() throws Exception {
		for (Class<?> type : new Class<?>[] { GameState.class, GamePrefs.class, StatusManager.class, GameScene.class,
				PetHud.class, SoundManager.class, GameUtils.class }) {
			Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		StatusManager.idleTimer = 0;
		LiveWallpaper.l = "none";
		LiveWallpaper.m_2 = 0;
		LiveWallpaper.n = 0;
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
	}

	/** The wallpaper started last; it is hidden when the next one starts. */
	private static TestWallpaper current;

	TestWallpaper(int width, int height) throws Exception {
		if (current != null) {
			current.engine.onVisibilityChanged(false);
		}
		current = this;
		resetApp();
		controller = Robolectric.buildService(LiveWallpaper.class).create();
		service = controller.get();
		sensors().addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		engine = service.onCreateEngine();
		engine.onCreate(null);
		engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, width, height);
		engine.onVisibilityChanged(true);
	}

	/** The app's preference file. */
	static SharedPreferences prefs() {
		Context context = RuntimeEnvironment.getApplication();
		return context.getSharedPreferences(context.getString(R.string.pref_file), Context.MODE_PRIVATE);
	}

	static TestWallpaper portrait() throws Exception {
		return new TestWallpaper(1080, 1920);
	}

	void frames(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** A touch at a point of the logical screen (480x800 in portrait), then one frame. */
	void touch(int action, float x, float y) {
		GameState state = GameState.getInstance();
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x / state.touchX, y / state.touchY, 0));
		frames(33);
	}

	/** A touch at a point of the scene, where the sprites stand. */
	void touchScene(int action, float x, float y) {
		GameState state = GameState.getInstance();
		touch(action, x + state.cameraX, y - state.cameraY);
	}

	/** Strokes at a point of the logical screen for the given time, one move a frame. */
	void stroke(float x, float y, long millis) {
		for (long t = 0; t < millis; t += 33) {
			touch(MotionEvent.ACTION_MOVE, x, y);
		}
	}

	/** Taps on the pet twice, 100 ms apart. */
	void doubleTap() {
		touch(MotionEvent.ACTION_DOWN, 240, 480);
		touch(MotionEvent.ACTION_UP, 240, 480);
		frames(66);
		touch(MotionEvent.ACTION_DOWN, 240, 480);
		touch(MotionEvent.ACTION_UP, 240, 480);
	}

	/** Runs frames until the condition holds, for at most the given time; tells whether it held. */
	boolean within(long millis, BooleanSupplier condition) {
		for (long t = 0; t <= millis; t += 33) {
			if (condition.getAsBoolean()) {
				return true;
			}
			frames(33);
		}
		return false;
	}

	org.robolectric.shadows.ShadowSensorManager sensors() {
		return shadowOf((SensorManager) service.getSystemService(Context.SENSOR_SERVICE));
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object target, String name) throws Exception {
		Field field = target.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(target);
	}

	int status() {
		return StatusManager.getInstance().getStatus();
	}

	/** Whether SoundManager's sound of this index has been played. */
	boolean played(int soundIndex) throws Exception {
		SoundManager sounds = SoundManager.getInstance();
		int[] rawIds = field(sounds, "rawIds");
		return shadowOf((SoundPool) field(sounds, "soundPool")).wasResourcePlayed(rawIds[soundIndex]);
	}

	void clearPlayed() throws Exception {
		shadowOf((SoundPool) field(SoundManager.getInstance(), "soundPool")).clearPlayed();
	}
}
