/*
 * Shows the main menu of match lookups and routes each choice, through coin charges and dialogs,
 * to ShowMatch. The current date is read once into static fields when the class loads. List clicks
 * and the date picker pass a date to showMatch, and the team dialogs pass a team id. showMatch
 * rejects dates outside the supported range or without an entry in Constant.match, then packs
 * type, year, month, day and id into the Intent extras.
 */
package com.velvitor.nba;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import net.youmi.android.AdManager;

public class Main extends ListActivity{
	/**
	 * Both credentials and the test flag go to the ad and wall init calls here and in ShowMatch.
	 */
	static final String appID="YOUR_APP_ID";
	static final String appSecret="YOUR_APP_SECRET";
	static final boolean isTest=false;
	/**
	 * DIALOG_* ids are the keys onCreateDialog switches on, MENU_* ids are the item ids matched in
	 * onOptionsItemSelected, and TEAM_* values are what team_type holds.
	 */
	final private static byte   
								DIALOG_HELP=0,
								DIALOG_ABOUT=1,
								DIALOG_EXIT=2,
								DIALOG_TEAM=3,
								DIALOG_DATE=4,
								DIALOG_TEAM_WEST=5,
								DIALOG_TEAM_EAST=6,
								DIALOG_SORRY=7,
								DIALOG_NO_MATCH=8,
								
								MENU_HELP=1,
								MENU_ABOUT=2,
								MENU_EXIT=3,
								MENU_MYBOX=4,
								
								
								TEAM_MATCH=0,
								TEAM_INFOR=1;
	
	/**
	 * COIN_DEFAULT is handed to UMWall.init; COIN_SPEND is the amount each charged lookup passes
	 * to UMWall.spendCoin, and the lookup only goes ahead when that returns true.
	 */
	final static int 			
								COIN_DEFAULT=20,
								COIN_SPEND=5;
	
	/**
	 * Written just before DIALOG_TEAM is shown and read later in the west and east list handlers,
	 * because the same team dialogs serve both menu rows.
	 */
	static byte team_type;              //0:查询赛程    1：球队信息
	
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.init(this,appID,appSecret,30,isTest);
        UMWall.init(this,appID, appSecret, Main.COIN_DEFAULT);
        setContentView(R.layout.main);
        ListAdapter list_adapter=new ArrayAdapter<String>(this, android.R.layout.simple_expandable_list_item_1, getData());
        setListAdapter(list_adapter);
    }
    
    /**
     * The order of these five strings must match the case numbers in onListItemClick.
     */
    public List<String> getData(){
    	List<String> list=new ArrayList<String>();
    	list.add(getString(R.string.MainMenu_1));
    	list.add(getString(R.string.MainMenu_2));
    	list.add(getString(R.string.MainMenu_3));
    	list.add(getString(R.string.MainMenu_4));
    	list.add(getString(R.string.MainMenu_5));
    	return list;
    }
    
    @Override
    protected void onListItemClick(ListView l,View v,int position,long id){
    	// ArrayAdapter reports each row's position as its id, so ids 0 to 4 are the rows in
    	// getData order. Rows 0 and 1 are charged here, the date row and team schedule are charged
    	// after the choice in their dialogs, and team info is not charged.
    	switch((int)id){
    	case 0:
    		if(UMWall.spendCoin(this, COIN_SPEND))
    		  showMatch(0,Main.year,Main.month, Main.day,0);
    		break;
    	case 1:
    		if(UMWall.spendCoin(this, COIN_SPEND))
    	      nextDay();
    		break;
    	case 2:
    		showDialog(DIALOG_DATE);
    		break;
    	case 3:
    		team_type=TEAM_MATCH;
    		showDialog(DIALOG_TEAM);
    		break;
    	case 4:
    		team_type=TEAM_INFOR;
    		showDialog(DIALOG_TEAM);
    		break;
    	}
    }
    
    void showMatch(int t,int y,int m,int d,int id){
    	Log.d(TAG,"year1 = "+y+"  month2 = "+m+"   day3 = "+d);
    	// Extras use keys "0" to "4" for type (0 date, 1 team), year, month (1-based), day and
    	// team id, and ShowMatch reads them by the same keys.
    	if(checkWhetherMatch(y,m,d)){
			Intent intent=new Intent(this,ShowMatch.class);
			Bundle bundle=new Bundle();
			bundle.putInt("0", t);
			bundle.putInt("1", y);
			bundle.putInt("2", m);
			bundle.putInt("3", d);
			bundle.putInt("4", id);
    		intent.putExtras(bundle);
	    	startActivity(intent);}
    }
    
	boolean checkWhetherMatch(int y,int m,int d){
		// Only 26 Dec 2011 through 27 Apr 2012 pass. For example, 2012-04-28 has y 2012, m 4 and d
		// 28>27, so it shows DIALOG_SORRY, while 2011-12-26 goes on to the table check.
		if((y!=2011&&y!=2012)||(y==2011&&(m<12||(m==12&&d<26)))||(y==2012&&(m>4||(m==4&&d>27)))){
			showDialog(DIALOG_SORRY);
			return false;
		}
		else if(Constant.match[m-1][d-1]!=null&&Constant.match[m-1][d-1].length!=0){
		    return true;
		}
		else{
			showDialog(DIALOG_NO_MATCH);
			return false;
		}
	}
	
	/**
	 * Steps one day past the stored date without changing it, so repeated taps look up the same
	 * next day.
	 */
	public void nextDay(){
		int y=Main.year;
		int m=Main.month;
		int d=Main.day+1;
		// Rolls over when the stored day is the month's last. On 31 Dec, m becomes 13, which
		// exceeds the 12 entries, so the result is 1 Jan of the next year; with February listed as
		// 29 days, 28 Feb steps to 29 Feb.
		if(Main.day>=Main.Month_Day[m-1]){
			m++;
			d=1;
			if(m>Main.Month_Day.length){
				m=1;
				y++;
			}
		}
		showMatch(0,y,m,d,0);
	}
	
    @Override  
    public boolean onCreateOptionsMenu(Menu menu){  
    	super.onCreateOptionsMenu(menu);
        menu.add(0, MENU_HELP, 0, R.string.menu_help).setIcon(android.R.drawable.ic_menu_help);
        menu.add(0, MENU_ABOUT, 0,R.string.menu_about).setIcon(android.R.drawable.ic_menu_info_details);
        menu.add(0, MENU_EXIT, 0,R.string.menu_exit).setIcon(android.R.drawable.ic_delete);
        menu.add(0, MENU_MYBOX, 0,R.string.wallCurCoin).setIcon(R.drawable.box);
        return true;
    }
    
    @Override  
    public boolean onOptionsItemSelected(MenuItem item){  
        switch (item.getItemId()) {  
        case MENU_HELP:  
            showDialog(DIALOG_HELP);  
            return true;  
        case MENU_ABOUT:  
            showDialog(DIALOG_ABOUT);
            return true;
        case MENU_EXIT:  
            showDialog(DIALOG_EXIT);
            return true;
        case MENU_MYBOX:
        	UMWall.openMyBox(this);
        }  
        return super.onOptionsItemSelected(item);
    }  
    
    protected Dialog onCreateDialog(int id){
    	// showDialog builds each id's dialog through this method once and then reuses it, so the
    	// date picker keeps the date it was first opened with.
    	AlertDialog builder;
    	switch(id){
    	case DIALOG_HELP:
    		builder=new AlertDialog.Builder(Main.this)
		           .setIcon(android.R.drawable.ic_menu_info_details)
                   .setTitle(R.string.menu_help)
		           .setMessage(R.string.str_help)
                   .setPositiveButton(R.string.BTN_ok,null)
				   .create();
    		break;
    	case DIALOG_ABOUT:
    		builder=new AlertDialog.Builder(Main.this)
                   .setIcon(android.R.drawable.ic_menu_info_details)
                   .setTitle(R.string.menu_about)
                   .setMessage((Logo.v_type==Logo.V_MM)?R.string.str_about_mm:R.string.str_about)
                   .setPositiveButton(R.string.BTN_ok,null)
                   .create();
    		break;
    	case DIALOG_EXIT:
    		builder=new AlertDialog.Builder(Main.this)
                   .setIcon(R.drawable.icon)
                   .setTitle(R.string.str_exit)
                   .setPositiveButton(R.string.BTN_ok, new DialogInterface.OnClickListener(){
                		public void onClick(DialogInterface dialog,int which){
                			finish();
                		}
                	})
                   .setNegativeButton(R.string.BTN_back, null)
                   .create();
    		break;
    	case DIALOG_TEAM:
    		builder=new AlertDialog.Builder(Main.this)
    		       .setTitle(R.string.select_title)
                   .setItems(getResources().getStringArray(R.array.team_area), new DialogInterface.OnClickListener(){
                		public void onClick(DialogInterface dialog,int which){
                			switch(which){
                			case 0:
                				showDialog(DIALOG_TEAM_WEST);
                				break;
                			case 1:
                				showDialog(DIALOG_TEAM_EAST);
                				break;
                			}
                		}
                	})
                   .setNegativeButton(R.string.BTN_back, null)
                   .create();
    		break;
    	case DIALOG_DATE:
    		// DatePicker months are 0-based, hence month-1 when seeding it and +1 before
    		// showMatch.
    		builder=new DatePickerDialog(Main.this,new DatePickerDialog.OnDateSetListener(){
				public void onDateSet(DatePicker picker, int myear, int monthOfYear, int dayOfMonth) {
				    if(UMWall.spendCoin(Main.this, COIN_SPEND))
					  showMatch(0,myear,monthOfYear+1, dayOfMonth,0);
				}
    		},Main.year,Main.month-1,Main.day);
    		break;
    	case DIALOG_TEAM_WEST:
    		// A west team's id is its index in team_west, and an east team's id is its index plus
    		// 15, the split that ShowMatch's getTeamName decodes; team_infor_west is read at the
    		// same index as team_west.
    		final Resources res=getResources();
    	    final String[] team_west=res.getStringArray(R.array.team_west);
    		builder=new AlertDialog.Builder(Main.this)
    		       .setTitle(R.string.team_west)
                   .setItems(team_west, new DialogInterface.OnClickListener(){
                		public void onClick(DialogInterface dialog,int which){
                		  switch(team_type){
                		  case TEAM_MATCH:
                			if(UMWall.spendCoin(Main.this, COIN_SPEND))  
                			  showMatch(1,Main.year,Main.month,Main.day,which);
                			break;
                		  case TEAM_INFOR:
                			  openDialog(team_west[which],res.getStringArray(R.array.team_infor_west)[which]);
                			  break;
                		  }
                		}
                	})
                   .setNegativeButton(R.string.BTN_back, null)
                   .create();
    		break;
    	case DIALOG_TEAM_EAST:    		
    		final Resources res1=getResources();
    	    final String[] team_east=res1.getStringArray(R.array.team_east);
    		builder=new AlertDialog.Builder(Main.this)
    		       .setTitle(R.string.team_east)
                   .setItems(team_east, new DialogInterface.OnClickListener(){
                		public void onClick(DialogInterface dialog,int which){
                          switch(team_type){
                		  case TEAM_MATCH:  
                			if(UMWall.spendCoin(Main.this, COIN_SPEND))                 			
                			  showMatch(1,Main.year,Main.month,Main.day,which+15);
                			break;
                          case TEAM_INFOR:
                  			  openDialog(team_east[which],res1.getStringArray(R.array.team_infor_east)[which]);
                  			  break;
                          } 
                		}
                   })
                   .setNegativeButton(R.string.BTN_back,null)
                   .create();
    		break;
    	case DIALOG_SORRY:
    		builder=new AlertDialog.Builder(Main.this)
            .setTitle(R.string.remind)
            .setMessage(R.string.sorry)
            .setPositiveButton(R.string.BTN_ok,null)
		    .create();
    		break;
        case DIALOG_NO_MATCH:
            builder=new AlertDialog.Builder(Main.this)
            .setTitle(R.string.remind)
            .setMessage(R.string.no_match)
            .setPositiveButton(R.string.BTN_ok,null)
		    .create();
            break;
    	default:
    		builder=null;
    		break;
    	}
    	return builder;
    }
    
    /**
     * Builds a free-text dialog outside onCreateDialog, so it is created anew on each call; the
     * resource-id overload below also adds the app icon.
     */
    public void openDialog(String title,String msg){
		new AlertDialog.Builder(Main.this)
		.setTitle(title)
		.setMessage(msg)
		.setPositiveButton(R.string.BTN_ok, new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}

		}).show();
    }
    
	public void openDialog(int title,int msg){
		new AlertDialog.Builder(Main.this)
		.setTitle(title)
		.setIcon(R.drawable.icon)
		.setMessage(msg)
		.setPositiveButton(R.string.BTN_ok, new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}

		}).show();
	}
	
	public boolean onKeyDown(int key_code,KeyEvent event){
		// Back asks for confirmation through DIALOG_EXIT instead of leaving at once.
		if(key_code==KeyEvent.KEYCODE_BACK){
			showDialog(DIALOG_EXIT);
			return true;
		}
		return super.onKeyDown(key_code, event);
	}
	
    static String TAG="NBA";
    static int year,month,day;
    /**
     * Days per month, indexed from January, with February fixed at 29; only nextDay's rollover
     * reads it.
     */
    final static byte[] Month_Day={31,29,31,30,31,30,31,31,30,31,30,31};
    static{
	    // Runs once when the class loads; month is shifted to 1-based so it matches the m argument
	    // used throughout.
	    Calendar cal=Calendar.getInstance(Locale.CHINA);	
	    year=cal.get(Calendar.YEAR);  //获取年份
	    month=cal.get(Calendar.MONTH)+1;  //获取月份
	    day=cal.get(Calendar.DATE);  //获取日
	    Log.d(TAG,"year = "+year+"  month = "+month+"   day = "+day);
    }

}
