/*
 * Each test writes the launch date into Main's static year, month and day fields and marks the
 * start as a first one before building Main, so that setup runs with that state. The tests then
 * drive Main's list, menu and dialogs through Robolectric shadows and check the newest dialog, the
 * coin balance from UMWall.getCoin and the rows of the ShowMatch that Main started. Helpers must
 * follow start, and opened must follow exactly one activity start. State carried between starts
 * lives in the "flag" SharedPreferences.
 */
package com.velvitor.nba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.DatePicker;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Jobs 2 to 8 through Main's list, menu and dialogs and the ShowMatch that Main starts, then the
 * rules they rest on. Each test is a first start of the app on the launch date it sets.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	/**
	 * The date must be set before the activity is built. The private static isFirst field is
	 * forced to true through reflection so the start counts as a first one.
	 */
	static Main start(int y,int m,int d) throws Exception {
		Main.year=y;
		Main.month=m;
		Main.day=d;
		Field first=UMWall.class.getDeclaredField("isFirst");
		first.setAccessible(true);
		first.setBoolean(null, true);
		return Robolectric.buildActivity(Main.class).setup().get();
	}

	/**
	 * Only the newest dialog is returned, so an earlier one is no longer visible. This is null
	 * when nothing has been shown, as the check at the later-starts test relies on.
	 */
	static AlertDialog latest(){
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String message(AlertDialog dialog){
		return shadowOf(dialog).getMessage().toString();
	}

	/**
	 * Idling the main looper runs work the button posted, so asserts see its effects.
	 */
	static void click(AlertDialog dialog,int which){
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Each call acts on whichever dialog is newest, so two picks in a row choose from a list and
	 * then from the dialog that choice opened.
	 */
	static void pick(int item){
		shadowOf(latest()).clickOnItem(item);
	}

	static void entry(Main main,int position){
		shadowOf(main.getListView()).performItemClick(position);
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so a second call without a new start
	 * finds nothing.
	 */
	static ShowMatch opened(Main main){
		return Robolectric.buildActivity(ShowMatch.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	static String row(ShowMatch show,int i,String key){
		return (String)((Map<?,?>)show.getListAdapter().getItem(i)).get(key);
	}

	static String total(ShowMatch show){
		return ((TextView)show.findViewById(R.id.total)).getText().toString();
	}

	/**
	 * The total text is built from n, so n=5 expects "共5场比赛".
	 */
	static void listed(Main main,String title,String first,String time,int n){
		ShowMatch show=opened(main);
		assertEquals(title, show.getTitle().toString());
		assertEquals(first, row(show, 0, "name"));
		assertEquals(time, row(show, 0, "detail"));
		assertEquals(n, show.getListAdapter().getCount());
		assertEquals("共"+n+"场比赛", total(show));
	}

	@Test
	public void coinsAreAwardedShownAndSpentUntilShort() throws Exception {
		// A first start awards 20 coins and each query costs 5, so four opens spend 20 and reach
		// 0.
		Main main=start(2011,12,26);
		assertEquals("欢迎使用，送您20个金币！", message(latest()));
		shadowOf(main).clickMenuItem(4);
		assertEquals("您有20个金币。", message(latest()));
		click(latest(), AlertDialog.BUTTON_POSITIVE);
		for(int i=0;i<4;i++){
			entry(main, 0);
			assertEquals(ShowMatch.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		// The fifth query reports the shortfall, starts nothing and leaves the balance at 0.
		entry(main, 0);
		assertEquals("您只有0个金币，这次查询要5个。", message(latest()));
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals(0, UMWall.getCoin(main));
	}

	@Test
	public void todayListsThatDaysGamesInBeijingTime() throws Exception {
		Main main=start(2011,12,26);
		entry(main, 0);
		listed(main, "2011年12月26日的比赛", "凯尔特人 VS 尼克斯", "01:00", 5);
	}

	@Test
	public void tomorrowRollsOverTheYear() throws Exception {
		// 31 December plus one day must carry into January of the next year.
		Main main=start(2011,12,31);
		entry(main, 1);
		listed(main, "2012年1月1日的比赛", "掘金 VS 湖人", "04:30", 7);
	}

	@Test
	public void nextDayAfterFebruary29IsMarch1() throws Exception {
		Main main=start(2012,2,29);
		// The extras "2" and "3" hold the month and the day, so 29 February 2012 gives 3 and 1.
		main.nextDay();
		Intent intent=shadowOf(main).getNextStartedActivity();
		assertEquals(3, intent.getIntExtra("2", 0));
		assertEquals(1, intent.getIntExtra("3", 0));
	}

	@Test
	public void pickedDateListsItsGames() throws Exception {
		Main main=start(2011,12,26);
		entry(main, 2);
		DatePicker picker=((DatePickerDialog)latest()).getDatePicker();
		// DatePicker months count from zero, so 11 is December and the encoded value is 20111126.
		// updateDate(2012, 2, 15) then means 15 March.
		assertEquals(2011*10000+11*100+26, picker.getYear()*10000+picker.getMonth()*100+picker.getDayOfMonth());
		picker.updateDate(2012, 2, 15);
		click(latest(), AlertDialog.BUTTON_POSITIVE);
		listed(main, "2012年3月15日的比赛", "76人 VS 步行者", "07:00", 12);
	}

	@Test
	public void teamScheduleFromDecemberReachesEveryMonth() throws Exception {
		Main main=start(2011,12,28);
		entry(main, 3);
		pick(0);
		pick(7);
		ShowMatch show=opened(main);
		assertEquals("湖人的赛程", show.getTitle().toString());
		int n=show.getListAdapter().getCount();
		assertEquals(64, n);
		assertEquals("共64场比赛", total(show));
		Set<String> days=new HashSet<String>();
		for(int i=0;i<n;i++){
			assertTrue(row(show, i, "name").contains("湖人"));
			// The date is the part of detail before the tab. A false result from add means a date
			// came twice.
			assertTrue(days.add(row(show, i, "detail").split("\t")[0]));
		}
		// The schedule runs from the launch date, 28 December, to the last game on 27 April.
		assertTrue(row(show, 0, "detail").startsWith("12月28日"));
		assertTrue(row(show, n-1, "detail").startsWith("4月27日"));
	}

	@Test
	public void teamInfoShowsTheTeamAndCostsNothing() throws Exception {
		Main main=start(2011,12,26);
		entry(main, 4);
		pick(1);
		pick(12);
		assertEquals("热火", shadowOf(latest()).getTitle().toString());
		// The message is entry 12 of team_infor_east, and the balance stays at 20.
		assertEquals(main.getResources().getStringArray(R.array.team_infor_east)[12], message(latest()));
		assertEquals(20, UMWall.getCoin(main));
	}

	@Test
	public void helpAboutExitAndBack() throws Exception {
		Main main=start(2011,12,26);
		shadowOf(main).clickMenuItem(1);
		assertEquals(main.getString(R.string.str_help), message(latest()));
		shadowOf(main).clickMenuItem(2);
		assertEquals(main.getString(R.string.str_about), message(latest()));
		entry(main, 0);
		ShowMatch show=opened(main);
		// Back on ShowMatch finishes it, while back on Main only asks for confirmation until the
		// positive button is pressed.
		show.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(show.isFinishing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(main.getString(R.string.str_exit), shadowOf(latest()).getTitle().toString());
		assertFalse(main.isFinishing());
		click(latest(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}

	@Test
	public void onlyDaysWithGamesInsideTheSeasonOpen() throws Exception {
		Main main=start(2011,12,26);
		String sorry=main.getString(R.string.sorry);
		// 25 December is before the season and shows sorry. The bounds 26 December and 27 April
		// open. 26 February lies inside the season but has no games, so no_match is shown. 28
		// April is after the season.
		assertFalse(main.checkWhetherMatch(2011, 12, 25));
		assertEquals(sorry, message(latest()));
		assertTrue(main.checkWhetherMatch(2011, 12, 26));
		assertTrue(main.checkWhetherMatch(2012, 4, 27));
		assertFalse(main.checkWhetherMatch(2012, 2, 26));
		assertEquals(main.getString(R.string.no_match), message(latest()));
		assertFalse(main.checkWhetherMatch(2012, 4, 28));
		assertEquals(sorry, message(latest()));
	}

	@Test
	public void laterStartsAwardTwoToSevenOnlyAfterADay() throws Exception {
		// A stored time one hour old gives no award and no dialog. One two days old gives 2 to 7
		// coins and rewrites the time to within the last minute.
		SharedPreferences flag=RuntimeEnvironment.getApplication().getSharedPreferences("flag", Context.MODE_PRIVATE);
		flag.edit().putLong("time", System.currentTimeMillis()-3600000L).commit();
		Main main=start(2011,12,26);
		assertNull(latest());
		assertEquals(0, UMWall.getCoin(main));
		flag.edit().putLong("time", System.currentTimeMillis()-2*86400000L).commit();
		main=start(2011,12,26);
		int coin=UMWall.getCoin(main);
		assertTrue(coin>=2&&coin<=7);
		assertEquals("欢迎回来，今天送您"+coin+"个金币！", message(latest()));
		assertTrue(flag.getLong("time", 0)>System.currentTimeMillis()-60000L);
	}
}
