/* Stand-in for the Google Mobile Ads SDK (a plain replacement under stubs/): there is no ad network here, so no ad ever loads or shows. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A banner view that holds no ad, so it takes no room. */
public class AdView extends FrameLayout {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}
}
