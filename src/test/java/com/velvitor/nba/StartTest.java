package com.velvitor.nba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The start: launches the manifest's launcher intent as a device does, gives the splash the
 * surface a device would, and prints the entries of the Main that the splash opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows=StartTest.DeviceSurface.class)
public class StartTest {
	/** The device's part: a surface with a canvas to draw on, and none once it is destroyed. */
	@Implements(SurfaceView.class)
	public static class DeviceSurface extends ShadowSurfaceView {
		volatile boolean destroyed;
		final FakeSurfaceHolder holder=new FakeSurfaceHolder(){
			@Override
			public Canvas lockCanvas(){
				return destroyed?null:new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
			}
		};

		@Override
		@Implementation
		protected SurfaceHolder getHolder(){
			return holder;
		}

		@Override
		public FakeSurfaceHolder getFakeSurfaceHolder(){
			return holder;
		}
	}

	/** Launches the splash and creates its surface; with home, the surface is destroyed at once. */
	static Logo launch(boolean home){
		Intent launch=RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.velvitor.nba");
		Logo logo=Robolectric.buildActivity(Logo.class, launch).setup().get();
		SurfaceView splash=(SurfaceView)((ViewGroup)logo.findViewById(android.R.id.content)).getChildAt(0);
		DeviceSurface surface=(DeviceSurface)Shadow.extract(splash);
		for(SurfaceHolder.Callback callback:surface.holder.getCallbacks())
			callback.surfaceCreated(surface.holder);
		if(home){
			surface.destroyed=true;
			for(SurfaceHolder.Callback callback:surface.holder.getCallbacks())
				callback.surfaceDestroyed(surface.holder);
		}
		return logo;
	}

	/** Waits for the splash to start Main and finish. */
	static Intent opened(Logo logo) throws InterruptedException {
		long end=System.currentTimeMillis()+10000;
		while((shadowOf(logo).peekNextStartedActivity()==null||!logo.isFinishing())&&System.currentTimeMillis()<end)
			Thread.sleep(100);
		Intent next=shadowOf(logo).getNextStartedActivity();
		assertEquals(Main.class.getName(), next.getComponent().getClassName());
		assertTrue(logo.isFinishing());
		return next;
	}

	@Test
	public void splashOpensMainWithFiveEntries() throws Exception {
		Intent next=opened(launch(false));

		Main main=Robolectric.buildActivity(Main.class, next).setup().get();
		assertEquals(5, main.getListAdapter().getCount());
		for(int i=0;i<5;i++)
			System.out.println(main.getListAdapter().getItem(i));
	}

	@Test
	public void homeDuringTwoFrameSplashStillOpensMain() throws Exception {
		Logo.v_type=Logo.V_MM;
		try{
			opened(launch(true));
		}
		finally{
			Logo.v_type=Logo.V_UM;
		}
	}
}
