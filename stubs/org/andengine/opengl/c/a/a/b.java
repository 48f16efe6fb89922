/* Stand-in for the game engine (a plain replacement under stubs/, written from its callers; it renders nothing). */
package org.andengine.opengl.c.a.a;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/** Region factory: reads an image from the app's assets into an atlas. */
public class b {
	/** Returns a region of the image's size at (x, y) of the atlas. */
	public static org.andengine.opengl.c.c.d a(a_2 atlas, Context context, String assetPath, int x, int y) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = context.getAssets().open(assetPath)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot read asset " + assetPath, e);
		}
		return new org.andengine.opengl.c.c.d(atlas, x, y, bounds.outWidth, bounds.outHeight);
	}
}
