/* Stand-in for the Google Mobile Ads SDK (a plain replacement under stubs/): there is no ad network here, so no ad ever loads or shows. */
package com.google.android.gms.ads;

/** Listener for ad events. */
public abstract class AdListener {
	public void a() {
	}
}
