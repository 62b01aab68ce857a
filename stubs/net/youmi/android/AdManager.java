/*
 * Stand-in for the Youmi ad SDK, which no registry serves: ads are not rebuilt here, so no
 * banner is ever fetched or shown.
 */
package net.youmi.android;

import android.content.Context;

public class AdManager {
	public static void init(Context context, String appID, String appSecret, int requestInterval, boolean isTestMode) {
	}
}
