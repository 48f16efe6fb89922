/* Stand-in for the StartApp ad SDK (a plain replacement under stubs/): there is no ad network here, so no ad is ever received or shown. */
package com.startapp.android.publish;

/** An ad. */
public class Ad {
}
