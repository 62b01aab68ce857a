/*
 * Wraps the Youmi offers SDK as a static coin wallet. init sets up the SDK, starts a status check,
 * and grants either a first-run award or a once-a-day random bonus, tracked by a timestamp in the
 * "flag" preferences. getCoin and spendCoin read and deduct the SDK's point balance; on a
 * shortfall, spendCoin and openMyBox offer the wall through openWall. openWall uses the context
 * saved by init, so init must run first.
 */
package com.velvitor.nba;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.Random;

import net.youmi.android.appoffers.CheckStatusNotifier;
import net.youmi.android.appoffers.YoumiOffersManager;
import net.youmi.android.appoffers.YoumiPointsManager;

public class UMWall  implements CheckStatusNotifier {
	
	/**
	 * Set by the first init call and used by openWall; null until then.
	 */
	private  static Context context;
	private static boolean isVaild;
	/**
	 * Makes init run its SDK setup and rewards at most once per process.
	 */
	private static boolean isFirst=true;
	
	public static void init(Context c,String id,String secret,int coin)
	{
		if(!isFirst)
		{
			return ;
		}
		isFirst = false;

		context = c;
		YoumiOffersManager.init(c, id, secret);
		YoumiOffersManager.checkStatus(c, new UMWall());
		
		SharedPreferences sp = c.getSharedPreferences("flag",Context.MODE_PRIVATE);
		// A stored time of 0 means no award has been recorded yet, so this is treated as the first
		// run.
		long readtime = sp.getLong("time", 0);
		if(readtime==0)
		{
			YoumiPointsManager.awardPoints(c,coin);
			SharedPreferences.Editor write = c.getSharedPreferences("flag",Context.MODE_PRIVATE).edit();
			write.putLong("time",  System.currentTimeMillis());
			write.commit();
			
			
			new AlertDialog.Builder(c)
			.setTitle(R.string.wallTitle)
			.setMessage(String.format(c.getResources().getString(R.string.wallReward),coin))
			.setPositiveButton(R.string.btn_ok,
					new AlertDialog.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.cancel();
						}
			}).show();
		}
	    else
	    {
	    	// For example, if the last award was 25 hours ago, elapsed exceeds 86,400,000 ms and a
	    	// bonus is granted. The timestamp is then reset, so the next bonus needs another full
	    	// day.
	    	long elapsed = System.currentTimeMillis() - readtime;
	    	// One day in milliseconds.
	    	if( elapsed > 1000*60*60*24)
	    	{
	    		Random random = new Random();
	    		int coin2 = random.nextInt();
	    		// Maps the random int to a small daily bonus of 2 to 7.
	    		coin2 = Math.abs( coin2 )%6+2;
	    		// For example, nextInt returning -13 gives 13 % 6 = 1, so 3 points are awarded.
	    		YoumiPointsManager.awardPoints(c,coin2);
	    		SharedPreferences.Editor write = sp.edit();
				write.putLong("time", System.currentTimeMillis());
				write.commit();
				new AlertDialog.Builder(c)
				.setTitle(R.string.wallTitle)
				.setMessage(String.format( c.getResources().getString(R.string.wallEverydat),coin2))
				.setPositiveButton(R.string.btn_ok,
						new AlertDialog.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
				}).show();
		    	
	    	}
	    }
		
	}
	public static void openWall() {
		YoumiOffersManager.showOffers(context, 0);
	}

	public static void openMyBox(Context c) {
		String title = c.getResources().getString(R.string.wallTitle);
		String msg = String.format(c.getResources().getString(R.string.curCoin),getCoin(c));
		
		new AlertDialog.Builder(c).setTitle( title)
		.setIcon(R.drawable.box)
		.setMessage(msg).setPositiveButton(R.string.getCoin, new AlertDialog.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
				UMWall.openWall();
			}
		}
		).setNegativeButton(R.string.wallCancel, new AlertDialog.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		}
		).show();
		
	}
	
	
	/**
	 * Reads the balance from the SDK on every call; no local copy is kept.
	 */
	public static int getCoin(Context c) {
		return YoumiPointsManager.queryPoints(c);
	}

	public static boolean spendCoin(Context c, int coins) {
		// On a shortfall nothing is deducted and false is returned. The dialog shows the balance
		// and the required amount, and its positive button opens the wall.
		if( getCoin(c) < coins)
		{
			String msg = c.getResources().getString(R.string.wallNoCoin);
			new AlertDialog.Builder(c)
			.setTitle(R.string.wallTitle)
			.setMessage(String.format(msg,getCoin(c),coins))
			.setPositiveButton(R.string.getCoin,
					new AlertDialog.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							UMWall.openWall();
						}					
			}).setNegativeButton(R.string.wallCancel, new AlertDialog.OnClickListener(){
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			}
			).show();
			return false;
		}
		else
		{
			YoumiPointsManager.spendPoints(c,coins);
			return true;
		}
	}

	public void onCheckStatusConnectionFailed(Context arg0) {
		isVaild = false;
	}

	/**
	 * Valid only when both app and device pass and test mode is off; a connection failure also
	 * counts as invalid.
	 */
	public void onCheckStatusResponse(Context context, boolean appInvalid, boolean testMode, boolean deviceInvalid){
			isVaild = !appInvalid && !testMode && !deviceInvalid;
	}
}
