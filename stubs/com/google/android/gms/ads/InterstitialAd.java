/* Stand-in for the Google Mobile Ads SDK (a plain replacement under stubs/): there is no ad network here, so no ad ever loads or shows. */
package com.google.android.gms.ads;

import android.content.Context;

/** An interstitial ad that never loads. */
public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
