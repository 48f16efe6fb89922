package com.torlarel.munchimo;

import org.andengine.c.b_2;
import org.andengine.c.a.a;

/**
 * Shows the cake crumbs where the cake was eaten. load must run before update.
 */
public class HudManager {

	private GameState state = GameState.getInstance();
	private StatusManager statusManager = StatusManager.getInstance();

	org.andengine.c.d.d crumbs;

	public void load(org.andengine.opengl.d.e vertexBufferObjectManager) {
		crumbs = new org.andengine.c.d.d(0, 0, state.textures.get(5), vertexBufferObjectManager);
		crumbs.a(false);
		state.gameScene.b(crumbs);
	}

	/**
	 * cakeDropped holds only in the frame the cake is released over the mouth, so the crumbs
	 * appear once at the drop point and fade out over a second.
	 */
	public void update() {
		if (statusManager.cakeDropped) {
			crumbs.n();
			crumbs.a_(PetHud.getInstance().mCakeButton.lastX, PetHud.getInstance().mCakeButton.lastY);
			crumbs.a(true);
			crumbs.a(new a(1.0f, 1, 0) {
				@Override
				protected void a(b_2 pEntity) {
					super.a(pEntity);
					crumbs.a(false);
				}
			});
		}
	}
}
