/* Stand-in for the StartApp ad SDK (a plain replacement under stubs/): there is no ad network here, so no ad is ever received or shown. */
package com.startapp.android.publish;

import android.content.Context;

/** An ad whose load always reports that no ad was received. */
public class StartAppAd extends Ad {
	public StartAppAd(Context context) {
	}

	public void loadAd(AdEventListener listener) {
		listener.onFailedToReceiveAd(this);
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onBackPressed() {
	}
}
