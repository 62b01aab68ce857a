/*
 * Stand-in for the Youmi offers-wall SDK, which no registry serves: the answer to a status check.
 */
package net.youmi.android.appoffers;

import android.content.Context;

public interface CheckStatusNotifier {
	void onCheckStatusConnectionFailed(Context context);

	void onCheckStatusResponse(Context context, boolean appInvalid, boolean testMode, boolean deviceInvalid);
}
