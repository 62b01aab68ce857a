/*
 * Lists matches for either one day or one team, using the type, date and team id that Main puts in
 * the Intent extras. onCreate reads the extras and sets the title. initList then turns month and
 * day into 0-based indexes and walks Constant.match, where each day holds triples of time index,
 * first team id and second team id. Each hit becomes a name/detail row for SimpleAdapter, and the
 * hit count fills the total label.
 */
package com.velvitor.nba;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.youmi.android.AdManager;

public class ShowMatch extends ListActivity {
	/**
	 * Rows for SimpleAdapter; item_name and item_detail are the map keys bound to R.id.name and
	 * R.id.detail.
	 */
	List<Map<String,Object>> listdata=new ArrayList<Map<String,Object>>();
	int year,month,day;
	String item_name="name";
	String item_detail="detail";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    AdManager.init(this, Main.appID, Main.appSecret, 30, Main.isTest);
		setContentView(R.layout.match);
		Bundle flag=this.getIntent().getExtras();
		year=flag.getInt("1");
		month=flag.getInt("2");
		day=flag.getInt("3");
		String title=null;
		if(flag!=null){
			// Type 0 formats match_title with year, month and day; type 1 formats match_team with
			// the team's name, so id 17 is index 2 of team_east.
			switch(type=flag.getInt("0")){
			case 0:
				title=this.getResources().getString(R.string.match_title);
				title=String.format(title, year,month,day);
				break;
			case 1:
				teamid=flag.getInt("4");
				title=this.getResources().getString(R.string.match_team);
				String[] team=getResources().getStringArray(((teamid<15)?R.array.team_west:R.array.team_east));
				title=String.format(title,team[(teamid<15)?teamid:teamid-15]);
				break;
			}
			this.setTitle(title);
			initList();
		}
		else{
			showAlert(this,R.string.error);
		    finish();
		}
	}
	int teamid;
	int type;
	
    void initList(){
    	String[] west=getResources().getStringArray(R.array.team_west);
    	String[] east=getResources().getStringArray(R.array.team_east);
    	String label=getResources().getString(R.string.match_total);
    	int n=0;
    	//查询日期的比赛
    	month--;
    	day--;
    	switch(type){
    	case 0:
    		// Each match takes three ints, so a day array of length 9 yields three rows.
    		n=Constant.match[month][day].length/3;
    		for(int i=0;i<n;i++){
    			Map<String,Object> data=new HashMap<String,Object>();
    			int t1=Constant.match[month][day][i*3+1];
    			int t2=Constant.match[month][day][i*3+2];
    			data.put(item_name, getTeamName(t1,west,east)+" VS "+getTeamName(t2,west,east));
    			data.put(item_detail,Constant.Match_Time[Constant.match[month][day][i*3]]);
    			listdata.add(data);
    		}
    		break;
    	//查询球队	比赛
    	case 1:
    		Log.d(Main.TAG, "y = "+year+"  m = "+month+"   d = "+day+"   id = "+teamid);
    		//先查询当月一天到月底，查询特定队伍
    		for(int i=day;i<Constant.match[month].length;i++){
    			for(int j=0;j<Constant.match[month][i].length;j+=3){
    				int t1=Constant.match[month][i][j+1];
    				int t2=Constant.match[month][i][j+2];
    				if(t1==teamid||t2==teamid){
    					Map<String,Object> data=new HashMap<String,Object>();
    					data.put(item_name, getTeamName(t1,west,east)+" VS "+getTeamName(t2,west,east));
    					data.put(item_detail, (month+1)+"月"+(i+1)+"日"+'\t'+Constant.Match_Time[Constant.match[month][i][j]]);
    					listdata.add(data);
    					n++;
    					break;
    				}
    			}
    		}
    		//查询整月的比赛
    		for(int i=(month+1)%12;i<4;i++){
    			for(int j=0;j<Constant.match[i].length;j++){
    				for(int k=0;k<Constant.match[i][j].length;k+=3){
       				    int t1=Constant.match[i][j][k+1];
    				    int t2=Constant.match[i][j][k+2];
    				    if(t1==teamid||t2==teamid){
    				    	Map<String,Object> data=new HashMap<String,Object>();
        			    	data.put(item_name, getTeamName(t1,west,east)+" VS "+getTeamName(t2,west,east));
        			    	data.put(item_detail,(i+1)+"月"+(j+1)+"日"+'\t'+Constant.Match_Time[Constant.match[i][j][k]]);
        			    	listdata.add(data);
        			    	n++;
        			    	break;
    				    }
    				}
    			}
    		}
    		break;
    	}
    	TextView total=(TextView)findViewById(R.id.total);
    	// n counts the listed rows in both branches and fills the match_total format.
    	total.setText(String.format(label,n));
        SimpleAdapter adapter=new SimpleAdapter(this,listdata,R.layout.match_item,
        		                                new String[]{item_name,item_detail},
        		                                new int[]{R.id.name,R.id.detail});
        setListAdapter(adapter);
    }
    
    String getTeamName(int i,String[] west,String[] east){
    	// Ids below 15 index team_west, and larger ids index team_east at id-15; the result is
    	// null when either array is null.
    	return (west!=null&&east!=null)?((i<15)?west[i]:east[i-15]):null;
    }
    
	public boolean onKeyDown(int key_code,KeyEvent event){
		if(key_code==KeyEvent.KEYCODE_BACK){
			finish();
			return true;
		}
		return super.onKeyDown(key_code, event);
	}
    
    public static void showAlert(Context context,int text){
    	Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
