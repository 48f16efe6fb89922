/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.c.a;

import org.andengine.c.a_2;

/** Sequence modifier: runs each modifier in turn and finishes after the last. */
public class o extends Modifier {
	private final Modifier[] modifiers;
	private int current;

	public o(Modifier... modifiers) {
		super(0);
		this.modifiers = modifiers;
	}

	@Override
	public float onUpdate(a_2 entity, float seconds) {
		if (isFinished()) {
			return seconds;
		}
		float left = seconds;
		while (current < modifiers.length) {
			left = modifiers[current].onUpdate(entity, left);
			if (!modifiers[current].isFinished()) {
				return 0;
			}
			current++;
		}
		finish(entity);
		return left;
	}

	@Override
	public void reset() {
		super.reset();
		current = 0;
		for (Modifier modifier : modifiers) {
			modifier.reset();
		}
	}
}
