/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.c.a;

import org.andengine.c.a_2;

/** Move-by modifier: moves the entity by (dx, dy) from where it stands when it starts. */
public class j extends ValueModifier {
	private final float dx, dy;
	private float startX, startY;

	public j(float duration, float dx, float dy) {
		super(duration, 0, 1, null);
		this.dx = dx;
		this.dy = dy;
	}

	@Override
	protected void onStart(a_2 entity) {
		startX = entity.i();
		startY = entity.j();
	}

	@Override
	protected void onValue(a_2 entity, float progress, float value) {
		entity.a_(startX + dx * value, startY + dy * value);
	}
}
