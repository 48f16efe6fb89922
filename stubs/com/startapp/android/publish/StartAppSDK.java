/* Stand-in for the StartApp ad SDK (a plain replacement under stubs/): there is no ad network here, so no ad is ever received or shown. */
package com.startapp.android.publish;

import android.content.Context;

/** SDK set-up. */
public class StartAppSDK {
	public static void init(Context context, String developerId, String appId, boolean returnAds) {
	}
}
