/*
 * Tests the holiday list and its two child screens. The list fills after a delay, so await polls
 * until the adapter changes. strip reads the five-year strip, row flattens one list row to text,
 * mark reads a row's icon id, and touch sends a raw touch. The cases cover the locale's country,
 * moving and wrapping the year strip, saving the year, adding countries in AddHoliday, ordering
 * and deleting in OrderHoliday, and the DateCal and HolidayData rules.
 */
package com.solvotro.leqalHoliday;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvotro.easybox.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LeqalHolidayTest {
	/**
	 * Keeps the default locale from construction; restoreLocale puts it back after each test
	 * because one test switches to China.
	 */
	final Locale locale = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	@Test
	public void listShowsHolidaysOfTheLocalesCountry() throws Exception {
		LeqalHoliday a = Robolectric.buildActivity(LeqalHoliday.class).setup().get();
		SeparatedListAdapter s = await(a, null);
		assertEquals(View.GONE, a.rl.getVisibility());
		// Under the default locale the list has one country heading at row 0 and sixteen holidays,
		// 17 rows in all.
		assertEquals(17, s.getCount());
		assertEquals("United States", row(s, 0));
		// DateCal.getDays returns text, so the expected row is built from the same call as the
		// code uses.
		assertEquals("New Year's Day D+" + new DateCal().getDays("2011-01-01") + " Sat Jan 1, 2011", row(s, 1));
		assertEquals("Thanksgiving Day D+" + new DateCal().getDays("2011-11-24") + " Thu Nov 24, 2011", row(s, 14));

		// Switching the default locale selects China's list, whose rows carry lunar dates and 16
		// rows in all.
		Locale.setDefault(Locale.CHINA);
		s = await(Robolectric.buildActivity(LeqalHoliday.class).setup().get(), null);
		assertEquals(16, s.getCount());
		assertEquals("元旦 D+" + new DateCal().getDays("2011-01-01") + " 2011-01-01 星期六 冬月廿七", row(s, 1));
		assertEquals("春节 D+" + new DateCal().getDays("2011-02-03") + " 2011-02-03 星期四 正月初一", row(s, 2));
	}

	@Test
	public void yearStripMovesTheCentreYearAndWraps() throws Exception {
		// A stored YEAR of 98 puts 2048 in the centre (1950 + 98); the strip then wraps from 2048
		// back to 1950.
		RuntimeEnvironment.getApplication().getSharedPreferences(LeqalHoliday.SETTING_INFOS, 0).edit()
				.putInt(LeqalHoliday.YEAR, 98).commit();
		LeqalHoliday a = Robolectric.buildActivity(LeqalHoliday.class).setup().get();
		SeparatedListAdapter s = await(a, null);
		assertEquals("2046 2047 2048 1950 1951", strip(a));
		// No plus sign here, because getDays is negative for a date still ahead.
		assertEquals("New Year's Day D" + new DateCal().getDays("2048-01-01") + " Wed Jan 1, 2048", row(s, 1));
		// Up makes the next year the centre, wrapping 2048 to 1950, and reloads the list for that
		// year.
		a.findViewById(R.id.imageViewUp).performClick();
		assertEquals("2047 2048 1950 1951 1952", strip(a));
		assertEquals("New Year's Day D+" + new DateCal().getDays("1950-01-01") + " Sun Jan 1, 1950",
				row((SeparatedListAdapter) a.getListView().getAdapter(), 1));
		a.findViewById(R.id.imageViewDown).performClick();
		// Down wraps 1950 back to 2048, then tapping the leftmost year, 2046, makes it the centre.
		a.findViewById(R.id.textView1).performClick();
		assertEquals("2044 2045 2046 2047 2048", strip(a));
		assertTrue(row((SeparatedListAdapter) a.getListView().getAdapter(), 1).endsWith("Jan 1, 2046"));
	}

	@Test
	public void saveYearKeepsTheCentreYearForTheNextStart() throws Exception {
		LeqalHoliday a = Robolectric.buildActivity(LeqalHoliday.class).setup().get();
		// Tapping the rightmost year moves the default centre 2011 to 2013; textEdit then stores
		// that year and finishes.
		a.findViewById(R.id.textView4).performClick();
		a.findViewById(R.id.textEdit).performClick();
		assertTrue(a.isFinishing());
		// 63 is 2013's index counted from 1950.
		assertEquals(63, a.getSharedPreferences(LeqalHoliday.SETTING_INFOS, 0).getInt(LeqalHoliday.YEAR, 0));
		a = Robolectric.buildActivity(LeqalHoliday.class).setup().get();
		assertEquals("2011 2012 2013 2014 2015", strip(a));
		assertTrue(row(await(a, null), 1).endsWith("Jan 1, 2013"));
	}

	@Test
	public void countriesAreChosenAndShown() throws Exception {
		ActivityController<LeqalHoliday> c = Robolectric.buildActivity(LeqalHoliday.class).setup();
		SeparatedListAdapter s = await(c.get(), null);
		// textAdd starts AddHoliday with the current countries; the clicks that follow swap the
		// icons of im1 and im3.
		c.get().findViewById(R.id.textAdd).performClick();
		Intent toAdd = shadowOf(c.get()).getNextStartedActivity();
		assertEquals(AddHoliday.class.getName(), toAdd.getComponent().getClassName());
		AddHoliday add = Robolectric.buildActivity(AddHoliday.class, new Intent(toAdd)).setup().get();
		assertEquals(R.drawable.leqalholiday_xu, mark(add, R.id.im1));
		assertEquals(R.drawable.leqalholiday_meix, mark(add, R.id.im3));
		add.findViewById(R.id.linearLayout3).performClick();
		add.findViewById(R.id.linearLayout1).performClick();
		add.findViewById(R.id.linearLayout6).performClick();
		assertEquals(R.drawable.leqalholiday_xu, mark(add, R.id.im3));
		assertEquals(R.drawable.leqalholiday_meix, mark(add, R.id.im1));
		add.findViewById(R.id.done).performClick();
		assertTrue(add.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

		// The result is delivered between pause and resume, as for a real return. The list
		// reloads, so await waits for an adapter other than s.
		c.pause();
		shadowOf(c.get()).receiveResult(toAdd, Activity.RESULT_OK, shadowOf(add).getResultIntent());
		c.resume();
		s = await(c.get(), s);
		// The sections keep insertion order, China then Japan; Japan's heading sits at row 16,
		// after China's heading and its 15 holidays.
		assertEquals(Arrays.asList("China", "Japan"), Arrays.asList(s.sections.keySet().toArray()));
		assertEquals("Japan", row(s, 16));
	}

	@Test
	public void orderDragsDeletesAndReturnsOrSavesTheCountries() throws Exception {
		Intent in = new Intent().putStringArrayListExtra("list", new java.util.ArrayList<String>(
				Arrays.asList("American", "China", "Japan")));
		AddHoliday add = Robolectric.buildActivity(AddHoliday.class, in).setup().get();
		add.findViewById(R.id.edit).performClick();
		Intent toOrder = shadowOf(add).getNextStartedActivity();
		ActivityController<OrderHoliday> c = Robolectric.buildActivity(OrderHoliday.class, new Intent(toOrder)).setup();
		ListView list = c.get().getListView();
		shadowOf(Looper.getMainLooper()).idle();
		// Dragging row 0's handle down to row 2 moves the first country to the end of the list.
		View handle = list.getChildAt(0).findViewById(R.id.img);
		int x = handle.getLeft() + handle.getWidth() / 2;
		touch(list, MotionEvent.ACTION_DOWN, x, list.getChildAt(0).getTop() + 5);
		touch(list, MotionEvent.ACTION_MOVE, x, list.getChildAt(1).getTop() + 5);
		touch(list, MotionEvent.ACTION_UP, x, list.getChildAt(2).getTop() + 5);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("China Japan United States", texts(list).trim());
		// kongzhi followed by delete on row 1 removes Japan from the list.
		list.getChildAt(1).findViewById(R.id.kongzhi).performClick();
		list.getChildAt(1).findViewById(R.id.delete).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("China United States", texts(list).trim());

		c.get().findViewById(R.id.orderedit).performClick();
		assertTrue(c.get().isFinishing());
		c.pause();
		Intent result = shadowOf(c.get()).getResultIntent();
		// The result carries the internal names in the new order under orderCountryName1.
		assertEquals(Arrays.asList("China", "American"), result.getStringArrayListExtra("orderCountryName1"));
		shadowOf(add).receiveResult(toOrder, Activity.RESULT_OK, result);
		assertEquals(R.drawable.leqalholiday_meix, mark(add, R.id.im6));
		// Leaving the order screen with Back, before either button, keeps what was saved.
		c = Robolectric.buildActivity(OrderHoliday.class, new Intent(toOrder)).setup();
		c.get().onBackPressed();
		c.pause();
		// The order was also saved for the next start.
		SeparatedListAdapter s = await(Robolectric.buildActivity(LeqalHoliday.class).setup().get(), null);
		assertEquals(Arrays.asList("China", "American"), Arrays.asList(s.sections.keySet().toArray()));
	}

	@Test
	public void dateCalCountsWholeDaysToToday() {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		// getDays counts whole days from the date to today: today gives 0, 400 days back gives
		// 400, and 600 days ahead gives -600.
		assertEquals("0", new DateCal().getDays(f.format(c.getTime())));
		c.add(Calendar.DATE, -400);
		assertEquals("400", new DateCal().getDays(f.format(c.getTime())));
		c.add(Calendar.DATE, 1000);
		assertEquals("-600", new DateCal().getDays(f.format(c.getTime())));
	}

	@Test
	public void holidaysFollowTheirRules() {
		// Fixed dates, the nth and the last weekday of a month, and Easter.
		assertArrayEquals(new String[] {"2011-01-01", "2011-01-17", "2011-02-21", "2011-05-30", "2011-07-04",
				"2011-09-05", "2011-10-10", "2011-11-11", "2011-11-24", "2011-12-25", "2011-10-31", "2011-02-14",
				"2011-05-08", "2011-04-24", "2011-06-19", "2011-12-07"},
				HolidayData.year(HolidayData.RULES[1], 2011).getNameDateyang());
		// The lunar calendar (a leap fourth month in 2012) and Qingming.
		ChinaString china = HolidayData.year(HolidayData.RULES[0], 2012);
		assertArrayEquals(new String[] {"2012-01-01", "2012-01-23", "2012-04-04", "2012-05-01", "2012-06-23",
				"2012-10-01", "2012-09-30", "2012-06-01", "2012-03-08", "2012-07-01", "2012-08-01", "2012-09-10",
				"2012-03-12", "2012-02-06", "2012-08-23"}, china.getNameDateyang());
		assertEquals("儿童节 闰四月十二 星期五 -528", china.getName()[7] + " " + china.getNameDatenone()[7] + " "
				+ china.getWeekend()[7] + " " + china.getDays()[7]);
		// An L rule is a lunar month and day and Q is Qingming; each is checked for several years.
		assertEquals("1954-02-03 1987-08-30 2027-02-06 2008-04-04 2010-04-05", date("L01-01", 1954) + " "
				+ date("L07-07", 1987) + " " + date("L01-01", 2027) + " " + date("Q", 2008) + " " + date("Q", 2010));
		// Buss- und Bettag, Rose Monday; French Mother's Day gives way to Pentecost.
		assertEquals("2011-11-16 2011-03-07 2011-05-29 2004-06-06", date("11-16/4", 2011) + " " + date("E-48", 2011)
				+ " " + date("05-25/1!", 2011) + " " + date("05-25/1!", 2004));
	}

	static String date(String rule, int year) {
		// Wraps the computed date with an empty name and returns its yyyy-MM-dd text.
		return HolidayData.holiday("", HolidayData.date(rule, year)).getYangli();
	}

	static SeparatedListAdapter await(LeqalHoliday a, Object old) throws InterruptedException {
		// Polls up to 250 times at 20 ms, about 5 s, until the adapter differs from old. Pass null
		// for the first load, or the previous adapter after a reload. Whatever adapter is there
		// when the loop ends is returned, even after a timeout.
		for (int i = 0; i < 250 && a.getListView().getAdapter() == old; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return (SeparatedListAdapter) a.getListView().getAdapter();
	}

	static String strip(Activity a) {
		// The views are read left to right in the order 1, 2, 5, 3, 4, so textView5 is the centre
		// year.
		return texts(a.findViewById(R.id.textView1)) + texts(a.findViewById(R.id.textView2))
				+ texts(a.findViewById(R.id.textView5)) + texts(a.findViewById(R.id.textView3))
				+ texts(a.findViewById(R.id.textView4)).trim();
	}

	static String row(SeparatedListAdapter s, int position) {
		return texts(s.getView(position, null, null)).trim();
	}

	static String texts(View v) {
		// Depth-first, appending each TextView's text and a space; callers trim the trailing
		// space.
		String t = v instanceof TextView ? ((TextView) v).getText() + " " : "";
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			t += texts(((ViewGroup) v).getChildAt(i));
		}
		return t;
	}

	static int mark(Activity a, int id) {
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	static void touch(View v, int action, int x, int y) {
		// Down, move and up go through dispatchTouchEvent so they reach the list's own drag
		// handling; both event times are 0.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}
}
