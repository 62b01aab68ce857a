/*
 * Shows a full-screen splash before the main menu. The activity installs a LogoView whose surface
 * callback starts one render thread. That thread draws each splash bitmap centred on white and
 * holds it for three seconds. After the last frame it drops the bitmaps, starts Main and finishes
 * this activity, and the Back key is consumed so the splash cannot be skipped.
 */
package com.velvitor.nba;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;

public class Logo extends Activity{
	final static byte V_NORMAL=0;
	final static byte V_MM=1;
	final static byte V_DOMOB=2;
	final static byte V_UM=3;
	/**
	 * Chooses the splash set: V_MM shows the mm image and then the logo (two frames), while any
	 * other value shows only the logo; Main also reads it to pick the About text.
	 */
	static byte v_type=V_UM;
	
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                			 WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature has to run before setContentView, or Android rejects the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new LogoView(this));
    }
    
    public void openMainScreen(){
    	Intent intent=new Intent();
    	intent.setClass(Logo.this, Main.class);
    	startActivity(intent);
    	finish();
    }
    
    public boolean onKeyDown(int key_code,KeyEvent event){
    	// Returning true swallows Back, so the user waits out the splash.
    	if(key_code==KeyEvent.KEYCODE_BACK) return true;
    	return super.onKeyDown(key_code, event);
    }
    
    class LogoView extends SurfaceView implements Runnable,SurfaceHolder.Callback{
    	private Bitmap[] bmp;
    	private SurfaceHolder sfh;
    	private Canvas canvas;
    	private Paint paint;
    	private Thread thread;
    	private boolean is_run=true;
    	private Resources res;
    	private int frame=0;
    	private int FRAME_N;
    	private int SH,SW;
    	
    	public LogoView(Context context){
    		super(context);
    		this.setKeepScreenOn(true);
    		FRAME_N=v_type==V_MM?2:1;
    		res=this.getResources();
    		bmp=new Bitmap[FRAME_N];
    		if(v_type==V_MM){
    			bmp[0]=BitmapFactory.decodeResource(res,R.drawable.mm);
    			bmp[1]=BitmapFactory.decodeResource(res,R.drawable.logo);
    		}
    		else
    			bmp[0]=BitmapFactory.decodeResource(res,R.drawable.logo);
    		
			sfh=getHolder();
			sfh.addCallback(this);
			paint=new Paint();
			paint.setAntiAlias(true);
    	}
    	
    	public void draw(){
			canvas=sfh.lockCanvas();
			// No canvas while the surface is gone (home pressed): skip the frame, keep the timing.
			if(canvas==null) return;
			canvas.drawColor(Color.WHITE);
			canvas.save();
			// Centres the frame.
			canvas.drawBitmap(bmp[frame], (SW-bmp[frame].getWidth())/2, (SH-bmp[frame].getHeight())/2, paint);
			canvas.restore();
			sfh.unlockCanvasAndPost(canvas);
    	}

		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		}

		public void surfaceCreated(SurfaceHolder holder) {
			SH=this.getHeight();
			SW=this.getWidth();
			// surfaceCreated fires again whenever the surface is rebuilt, for example after
			// returning to the app; the null check keeps a single render thread and its frame
			// counter.
			if(thread==null){
				thread=new Thread(this);
				thread.start();
			}
		}

		public void surfaceDestroyed(SurfaceHolder holder) {
			
		}

		public void run() {
			try{
				while(is_run){
					draw();
					// Each frame stays three seconds, so the splash lasts 3 s with one frame and 6
					// s when v_type is V_MM.
					Thread.sleep(3000);
					frame++;
					if(frame>=FRAME_N){
						// is_run is cleared before clear() so the loop exits and draw() never
						// reads the nulled bitmap array.
						is_run=false;
						clear();
						openMainScreen();
					}
				}
			}
			catch(Exception e){
				
			}
		}
	
		public void clear(){
			for(int i=0;i<FRAME_N;i++){
				bmp[i]=null;
			}
			bmp=null;
		}
    }

}
