/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.c;

import java.util.ArrayList;

import org.andengine.c.a.Modifier;

/** An entity: it keeps what is set on it; each frame it runs its modifiers, then its children's. */
public class a_2 implements b_2 {
	private final ArrayList<a_2> children = new ArrayList<a_2>();
	private final ArrayList<Modifier> modifiers = new ArrayList<Modifier>();
	private boolean visible = true;
	private float x, y;
	private float rotation, rotationCenterX, rotationCenterY;
	private float scaleX = 1, scaleY = 1, scaleCenterX, scaleCenterY;
	private float alpha = 1, red = 1, green = 1, blue = 1;

	public a_2() {
	}

	public a_2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** Attaches a child; later children lie over earlier ones. */
	public void b(b_2 child) {
		children.add((a_2) child);
	}

	public void a(boolean visible) {
		this.visible = visible;
	}

	public boolean g_() {
		return visible;
	}

	public void a_(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float i() {
		return x;
	}

	public float j() {
		return y;
	}

	public void c(float centerX, float centerY) {
		rotationCenterX = centerX;
		rotationCenterY = centerY;
	}

	public void c(float rotation) {
		this.rotation = rotation;
	}

	public float k() {
		return rotation;
	}

	public void e(float centerX, float centerY) {
		scaleCenterX = centerX;
		scaleCenterY = centerY;
	}

	public void f(float scale) {
		d(scale, scale);
	}

	public void d(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public float l() {
		return scaleX;
	}

	/** Sets the alpha; subclasses override it, and modifiers go through it. */
	public void b(float alpha) {
		this.alpha = alpha;
	}

	public float getAlpha() {
		return alpha;
	}

	public void a(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public void a(Modifier modifier) {
		modifiers.add(modifier);
	}

	public void n() {
		modifiers.clear();
	}

	/** Pre-draw hook; nothing draws in the stand-in, so nothing calls it. */
	protected void a_(org.andengine.opengl.util.c glState, org.andengine.b.a.a_2 camera) {
	}

	/** Advances this entity's modifiers by the elapsed seconds, then its children's. */
	public void onUpdate(float seconds) {
		for (Modifier modifier : new ArrayList<Modifier>(modifiers)) {
			if (modifiers.contains(modifier)) {
				modifier.onUpdate(this, seconds);
				if (modifier.isFinished()) {
					modifiers.remove(modifier);
				}
			}
		}
		for (a_2 child : new ArrayList<a_2>(children)) {
			child.onUpdate(seconds);
		}
	}
}
