/*
 * Stand-in for the Youmi offers-wall SDK, which no registry serves: the points balance, kept in
 * the app's own SharedPreferences so that it lasts from one start to the next.
 */
package net.youmi.android.appoffers;

import android.content.Context;
import android.content.SharedPreferences;

public class YoumiPointsManager {
	private static SharedPreferences points(Context context) {
		return context.getSharedPreferences("youmi_points", Context.MODE_PRIVATE);
	}

	public static int queryPoints(Context context) {
		return points(context).getInt("points", 0);
	}

	public static void awardPoints(Context context, int amount) {
		points(context).edit().putInt("points", queryPoints(context) + amount).commit();
	}

	public static boolean spendPoints(Context context, int amount) {
		int balance = queryPoints(context);
		return balance >= amount && points(context).edit().putInt("points", balance - amount).commit();
	}
}
