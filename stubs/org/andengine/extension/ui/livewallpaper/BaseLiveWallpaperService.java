/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.extension.ui.livewallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.andengine.b.GameEngine;

/**
 * The host glue: a wallpaper service whose wallpaper engine drives the game. Engine options when
 * the service is created; on the first surface, resources, scene and populate in turn; a(gl, w, h)
 * on every size change; b() when visible and c() when hidden; touches into l, m_2 and n.
 */
public abstract class BaseLiveWallpaperService extends WallpaperService {
	/** The last touch: "none", "down", "move" or "up", and its x, y in screen pixels. */
	public static String l = "none";
	public static float m_2, n;
	/** Paused. */
	protected boolean k = true;

	private final GameEngine gameEngine = new GameEngine();
	private final org.andengine.opengl.d.e vertexBufferObjectManager = new org.andengine.opengl.d.e();
	private final org.andengine.opengl.c.TextureManager textureManager = new org.andengine.opengl.c.TextureManager();

	public abstract org.andengine.b.c.b a();

	public abstract void a(org.andengine.ui.a.a_2 callback) throws Exception;

	public abstract void a(org.andengine.ui.a.b callback) throws Exception;

	public abstract void a(org.andengine.c.b.e scene, org.andengine.ui.a.c callback) throws Exception;

	/** Resumed: the wallpaper became visible. */
	public void b() {
	}

	/** Paused: the wallpaper was hidden; frames stop. */
	protected void c() {
		k = true;
		gameEngine.stop();
	}

	/** The surface changed size. */
	public void a(org.andengine.opengl.util.c glState, int width, int height) {
	}

	public GameEngine m() {
		return gameEngine;
	}

	public org.andengine.opengl.d.e n() {
		return vertexBufferObjectManager;
	}

	public org.andengine.opengl.c.TextureManager o() {
		return textureManager;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		a();
	}

	@Override
	public void onDestroy() {
		gameEngine.stop();
		super.onDestroy();
	}

	@Override
	public Engine onCreateEngine() {
		return new LiveWallpaperEngine();
	}

	private class LiveWallpaperEngine extends Engine {
		private boolean created;
		private boolean visible;

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			if (!created) {
				createGame();
			}
			a(new org.andengine.opengl.util.c(), width, height);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible != this.visible) {
				this.visible = visible;
				if (visible) {
					b();
				} else {
					c();
				}
			}
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				l = "down";
				break;
			case MotionEvent.ACTION_MOVE:
				l = "move";
				break;
			case MotionEvent.ACTION_UP:
				l = "up";
				break;
			default:
				return;
			}
			m_2 = event.getX();
			n = event.getY();
		}

		private void createGame() {
			try {
				a(new org.andengine.ui.a.a_2() {
					public void a() {
						createScene();
					}
				});
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}

		private void createScene() {
			try {
				a(new org.andengine.ui.a.b() {
					public void a(org.andengine.c.b.e scene) {
						gameEngine.setScene(scene);
						populateScene(scene);
					}
				});
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}

		private void populateScene(org.andengine.c.b.e scene) {
			try {
				a(scene, new org.andengine.ui.a.c() {
					public void a() {
						created = true;
					}
				});
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
