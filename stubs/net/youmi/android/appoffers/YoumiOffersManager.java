/*
 * Stand-in for the Youmi offers-wall SDK, which no registry serves: there is no offers server
 * here, so the wall holds no offers and awards nothing.
 */
package net.youmi.android.appoffers;

import android.content.Context;

public class YoumiOffersManager {
	public static void init(Context context, String appID, String appSecret) {
	}

	public static void checkStatus(Context context, CheckStatusNotifier notifier) {
		notifier.onCheckStatusConnectionFailed(context);
	}

	public static void showOffers(Context context, int type) {
	}
}
