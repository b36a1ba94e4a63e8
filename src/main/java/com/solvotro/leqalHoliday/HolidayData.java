/*
 * main writes one list per country. For each year from 1950 to 2048, year splits every rule, date
 * turns the rule into a day number and holiday renders that day as five texts. Days are counted
 * from 1970-01-01 at midnight GMT throughout. The static block runs first and fills start, number
 * and leap, the Chinese month table that date and lunar search, using newMoon and sun. FILES[i]
 * names the file that gets the holidays of RULES[i].
 */
package com.solvotro.leqalHoliday;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Builds the six raw holiday tables into the folder given as the only argument; the build runs it
 * before packaging. Each file is a serialized ArrayList of 99 ChinaString, one per year from 1950
 * to 2048, each holding the holidays in the order of LeqalHoliday's label arrays.
 */
public class HolidayData {
	static final String[] FILES = {"china", "american", "japan", "france", "germany", "britain"};
	/**
	 * The holidays of each country of FILES as "name rule". A rule is "MM-dd", a fixed date;
	 * "MM-dd/w", the first weekday w (1 Sunday .. 7 Saturday) on or after that date, put off a week
	 * by a trailing "!" when it falls on Pentecost; "E+n", n days from Western Easter; "LMM-dd", a
	 * day of the Chinese lunar calendar; "Q", the day of the Qingming solar term.
	 */
	static final String[][] RULES = {
		{"元旦 01-01", "春节 L01-01", "清明节 Q", "劳动节 05-01", "端午节 L05-05", "国庆节 10-01",
			"中秋节 L08-15", "儿童节 06-01", "国际妇女节 03-08", "建党节 07-01", "建军节 08-01",
			"教师节 09-10", "植树节 03-12", "元宵节 L01-15", "七夕 L07-07"},
		{"元旦 01-01", "马丁.路德.金的生日纪念日 01-15/2", "总统日 02-15/2", "阵亡将士纪念日 05-25/2",
			"独立纪念日 07-04", "劳动节 09-01/2", "哥伦布日 10-08/2", "退伍军人节 11-11", "感恩节 11-22/5",
			"圣诞节 12-25", "万圣节前夕 10-31", "情人节 02-14", "母亲节 05-08/1", "复活节 E+0",
			"父亲节 06-15/1", "珍珠港纪念日 12-07"},
		{"元旦 01-01", "日本成人节 01-08/2", "建国纪念日 02-11", "昭和日 04-29", "宪法日 05-03",
			"儿童节 05-05", "敬老日 09-15/2", "健康和体育节 10-08/2", "文化节 11-03", "劳动感恩节 11-23",
			"天皇诞辰 12-23", "植树节 05-04", "海洋日 07-15/2"},
		{"元旦 01-01", "复活节 E+0", "劳动节 05-01", "盟国结束欧战胜利日 05-08", "耶稣升天节 E+39",
			"法国革命纪念日 07-14", "圣母升天节 08-15", "万圣节 11-01", "休战纪念日 11-11", "圣诞节 12-25",
			"父亲节 06-15/1", "复活节星期一 E+1", "母亲节 05-25/1!", "奶奶节 03-01/1", "情人节 02-14",
			"圣灵降临节 E+49", "圣灵降临节星期一 E+50", "爷爷节 10-01/1"},
		{"元旦 01-01", "主显节 01-06", "受难日 E-2", "复活节的星期一 E+1", "劳动节 05-01", "耶稣升天节 E+39",
			"圣灵节星期一 E+50", "圣体节 E+60", "和平节日 08-08", "圣母升天节 08-15", "德国统一日 10-03",
			"宗教改革纪念日 10-31", "万圣节 11-01", "悔悟天 11-16/4", "圣诞节第一天 12-25", "圣诞节第二天 12-26",
			"圣芭芭拉节 12-04", "圣尼古拉节 12-06", "复活节 E+0", "感恩节 10-01/1", "母亲节 05-08/1",
			"平安夜 12-24", "情人节 02-14", "狂欢节 E-47", "狂欢节星期一 E-48", "圣灰星期三 E-46",
			"圣灵将临节 E+49", "万圣节前夕 10-31", "新年除夕 12-31"},
		{"五月初假 05-01/2", "奥兰治节战役 07-12", "拜望双亲日 E-21", "父亲节 06-15/1", "复活节的星期一 E+1",
			"节礼日 12-26", "圣安德鲁日 11-30", "圣大卫日 03-01", "圣诞节 12-25", "圣帕特里克节 03-17",
			"圣乔治日 04-23", "受难日 E-2", "夏天公共假期 08-25/2", "元旦 01-01"}};

	static final long DAY = 86400000L;
	// Chinese dates are those of UTC+8. TT runs about a minute ahead of UT in these years.
	static final long CHINA = 8 * 3600000L, DELTA_T = 64000L;
	static final TimeZone GMT = TimeZone.getTimeZone("GMT");
	// The stored day counts run to this day.
	static final int BASE = day(2010, 12, 21);

	// Periodic terms of the new moon: coefficient in days, multiples of the sun's and the moon's
	// mean anomaly and of the moon's argument of latitude (Meeus, Astronomical Algorithms, ch. 49).
	static final double[][] MOON = {{-0.40720, 0, 1, 0}, {0.17241, 1, 0, 0}, {0.01608, 0, 2, 0},
		{0.01039, 0, 0, 2}, {0.00739, -1, 1, 0}, {-0.00514, 1, 1, 0}, {0.00208, 2, 0, 0},
		{-0.00111, 0, 1, -2}, {-0.00057, 0, 1, 2}, {0.00056, 1, 2, 0}, {-0.00042, 0, 3, 0},
		{0.00042, 1, 0, 2}, {0.00038, 1, 0, -2}, {-0.00024, -1, 2, 0}, {-0.00007, 2, 1, 0},
		{0.00004, 0, 2, -2}, {0.00004, 3, 0, 0}, {0.00003, 1, 1, -2}, {0.00003, 0, 2, 2},
		{-0.00003, 1, 1, 2}, {0.00003, -1, 1, 2}, {-0.00002, -1, 1, -2}, {-0.00002, 1, 3, 0},
		{0.00002, 0, 4, 0}};
	// The planetary terms: coefficient in days, angle at k = 0 and its step per lunation.
	static final double[][] PLANETS = {{0.000325, 299.77, 0.107408}, {0.000165, 251.88, 0.016321},
		{0.000164, 251.83, 26.651886}, {0.000126, 349.42, 36.412478}, {0.000110, 84.66, 18.206239},
		{0.000062, 141.74, 53.303771}, {0.000060, 207.14, 2.453732}, {0.000056, 154.84, 7.306860},
		{0.000047, 34.52, 27.261239}, {0.000042, 207.19, 0.121824}, {0.000040, 291.34, 1.844379},
		{0.000037, 161.72, 24.198154}, {0.000035, 239.56, 25.513099}, {0.000023, 331.55, 3.592518}};

	/**
	 * The Chinese months from late 1949 to early 2050: first day (days from 1970-01-01), number 1..12
	 * and whether it is a leap month. Built from the new moons and the sun's major terms in China,
	 * as the calendar is reckoned; ICU's ChineseCalendar misplaces some of these days.
	 */
	static final int[] start = new int[1250], number = new int[1250];
	/**
	 * Index i is the month that begins on the China day of the (i - 625)-th new moon, counted from
	 * that of 2000-01-06. 625 lunations of about 29.53 days reach back into 1949. Months before
	 * the first month 11 found, or after the last one, keep number 0.
	 */
	static final boolean[] leap = new boolean[1250];
	static {
		// The sun's 30° steps reached by each month's first midnight; a month holds a major term
		// when the next one starts a step further.
		int[] step = new int[start.length];
		ArrayList<Integer> eleven = new ArrayList<Integer>();
		for (int i = 0; i < start.length; i++) {
			// The new moon's UT plus eight hours, floored to whole days, is its date in China;
			// floorDiv also floors correctly for days before 1970.
			start[i] = (int) Math.floorDiv(newMoon(i - 625) + CHINA, DAY);
			step[i] = (int) Math.floor(sun(start[i] * DAY - CHINA) / 30);
			// The month that holds the winter solstice (270°) is month 11.
			if (i > 0 && Math.floorDiv(step[i] + 3, 12) > Math.floorDiv(step[i - 1] + 3, 12)) {
				// step + 3 over 12 rises by one each time the longitude passes 270° plus whole
				// turns (step 9 + 3 = 12). So if month i begins past the solstice and month i - 1
				// did not, the solstice fell in month i - 1.
				eleven.add(i - 1);
			}
		}
		// When 13 months run from one month 11 to the next, the first of them without a major term
		// is a leap month and takes the number of the month before it.
		for (int s = 0; s + 1 < eleven.size(); s++) {
			int from = eleven.get(s), to = eleven.get(s + 1), m = 11;
			boolean pending = to - from == 13;
			number[from] = m;
			for (int i = from + 1; i < to; i++) {
				// Equal steps mean no multiple of 30° was passed between this month's start and
				// the next. i + 1 is at most to, so the index stays in range.
				if (pending && step[i + 1] == step[i]) {
					leap[i] = true;
					pending = false;
				} else {
					m = m % 12 + 1;
				}
				number[i] = m;
			}
		}
	}

	public static void main(String[] args) throws Exception {
		new File(args[0]).mkdirs();
		for (int i = 0; i < FILES.length; i++) {
			ArrayList<ChinaString> list = new ArrayList<ChinaString>();
			for (int year = 1950; year <= 2048; year++) {
				list.add(year(RULES[i], year));
			}
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(args[0], FILES[i])));
			out.writeObject(list);
			out.close();
		}
	}

	/** One year's holidays of one country. */
	static ChinaString year(String[] rules, int year) {
		String[][] t = new String[5][rules.length];
		for (int i = 0; i < rules.length; i++) {
			// r[1] must be the rule, so a name must not contain a space.
			String[] r = rules[i].split(" ");
			China c = holiday(r[0], date(r[1], year));
			t[0][i] = c.getName();
			t[1][i] = c.getManyDays();
			t[2][i] = c.getYangli();
			t[3][i] = c.getNongli();
			t[4][i] = c.getWeekend();
		}
		return new ChinaString(t[0], t[1], t[2], t[3], t[4]);
	}

	/** A holiday on day d (days from 1970-01-01) with its texts. */
	static China holiday(String name, int d) {
		// floorMod(d + 4, 7) is 0 on a Sunday, for example 1970-01-04 where d = 3; floorMod keeps
		// days before 1970 in 0..6.
		Calendar c = new GregorianCalendar(GMT);
		c.setTimeInMillis(d * DAY);
		// 1970-01-01 was a Thursday.
		return new China(name, String.format(Locale.US, "%tF", c), lunar(d), BASE - d + "",
				"星期" + "日一二三四五六".charAt(Math.floorMod(d + 4, 7)));
	}

	/** The day (from 1970-01-01) on which a rule falls in the given year. */
	static int date(String rule, int year) {
		if (rule.startsWith("E")) {
			// Example: "E+39" in 2010 is April 4 plus 39 days, which is May 13. parseInt accepts
			// the sign, so "E-2" is two days before Easter.
			return easter(year) + Integer.parseInt(rule.substring(1));
		}
		// The Qingming search goes forward from April 1 a day at a time until floor((sun - 15) /
		// 360) differs between this midnight and the next in China. That d is the day on which the
		// sun crosses 15°.
		if (rule.equals("Q")) {
			// The day on which the sun reaches 15° in China.
			int d = day(year, 4, 1);
			while (Math.floor((sun((d + 1) * DAY - CHINA) - 15) / 360) == Math.floor((sun(d * DAY - CHINA) - 15) / 360)) {
				d++;
			}
			return d;
		}
		int p = rule.startsWith("L") ? 1 : 0;
		int month = Integer.parseInt(rule.substring(p, p + 2)), dd = Integer.parseInt(rule.substring(p + 3, p + 5));
		if (p == 1) {
			// That day of the first month of that number to begin in the year (a leap month comes
			// after the month whose number it takes).
			int i = 0;
			// This finds the first month of that number beginning on or after January 1. A leap
			// month begins after the regular month whose number it takes, so the regular month is
			// the one found.
			while (start[i] < day(year, 1, 1) || number[i] != month) {
				i++;
			}
			return start[i] + dd - 1;
		}
		int d = day(year, month, dd);
		if (rule.length() > 5) {
			// charAt(6) - '1' is the wanted weekday, 0 for Sunday, and floorMod(d + 4, 7) is d's
			// weekday, so d moves 0 to 6 days on. Example: 11-22/5 in 2010 falls on a Monday, so
			// floorMod(4 - 1, 7) = 3 gives November 25.
			d += Math.floorMod(rule.charAt(6) - '1' - (d + 4), 7);
		}
		if (rule.endsWith("!") && d == easter(year) + 49) {
			d += 7;
		}
		return d;
	}

	/** The lunar date of day d, e.g. 正月初一 or 闰四月十二. */
	static String lunar(int d) {
		int i = 0;
		// The loop finds the last month starting on or before d, so d must lie before the last
		// start in the table.
		while (start[i + 1] <= d) {
			i++;
		}
		int n = d - start[i];
		// n counts from 0: n = 0 gives 初一, n = 14 gives 十五 and n = 20 gives 廿一. Days 20 and 30 (n
		// = 19 and 29) are written whole, because prefix plus digit would not produce them.
		return (leap[i] ? "闰" : "") + "正二三四五六七八九十冬腊".charAt(number[i] - 1) + "月"
				+ (n == 19 ? "二十" : n == 29 ? "三十" : "初十廿".charAt(n / 10) + "" + "一二三四五六七八九十".charAt(n % 10));
	}

	/** Western Easter Sunday of a year (the Gregorian computus). */
	static int easter(int y) {
		// Example, 2010: a = 15, h = 9, l = 4 and n = 127, so the month is 127 / 31 = 4 and the
		// day is 127 % 31 + 1 = 4, giving April 4.
		int a = y % 19, b = y / 100, c = y % 100, e = b % 4, g = (b - (b + 8) / 25 + 1) / 3;
		int h = (19 * a + b - b / 4 - g + 15) % 30, l = (32 + 2 * e + 2 * (c / 4) - h - c % 4) % 7;
		int n = h + l - 7 * ((a + 11 * h + 22 * l) / 451) + 114;
		return day(y, n / 31, n % 31 + 1);
	}

	static int day(int y, int m, int d) {
		Calendar c = new GregorianCalendar(GMT);
		c.clear();
		c.set(y, m - 1, d);
		return (int) (c.getTimeInMillis() / DAY);
	}

	/** The k-th new moon from that of 2000-01-06, in ms UT (Meeus, ch. 49). */
	static long newMoon(int k) {
		double t = k / 1236.85, e = 1 - 0.002516 * t - 0.0000074 * t * t;
		double sunM = Math.toRadians(2.5534 + 29.10535670 * k - 0.0000014 * t * t);
		double moonM = Math.toRadians(201.5643 + 385.81693528 * k + 0.0107582 * t * t + 0.00001238 * t * t * t);
		double f = Math.toRadians(160.7108 + 390.67050284 * k - 0.0016118 * t * t - 0.00000227 * t * t * t);
		double jde = 2451550.09766 + 29.530588861 * k + 0.00015437 * t * t
				- 0.00017 * Math.sin(Math.toRadians(124.7746 - 1.56375588 * k));
		for (double[] p : MOON) {
			jde += p[0] * Math.pow(e, Math.abs(p[1])) * Math.sin(p[1] * sunM + p[2] * moonM + p[3] * f);
		}
		for (double[] p : PLANETS) {
			jde += p[0] * Math.sin(Math.toRadians(p[1] + p[2] * k));
		}
		// JD 2440587.5 is 1970-01-01 00:00, so the difference in days times DAY gives ms from
		// 1970. Subtracting DELTA_T turns that TT instant into UT.
		return Math.round((jde - 2440587.5) * DAY) - DELTA_T;
	}

	/**
	 * The sun's apparent longitude in degrees at ms UT, counted on without wrapping from about 280°
	 * at 2000-01-01 (Meeus, ch. 25; within about 15 minutes of time).
	 */
	static double sun(long ms) {
		// Adding DELTA_T turns UT into TT. 10957.5 days after 1970-01-01 is noon of 2000-01-01,
		// and t counts Julian centuries of 36525 days from there.
		double t = ((ms + DELTA_T) / (double) DAY - 10957.5) / 36525;
		double m = Math.toRadians(357.52911 + 35999.05029 * t - 0.0001537 * t * t);
		return 280.46646 + 36000.76983 * t + 0.0003032 * t * t
				+ (1.914602 - 0.004817 * t - 0.000014 * t * t) * Math.sin(m)
				+ (0.019993 - 0.000101 * t) * Math.sin(2 * m) + 0.000289 * Math.sin(3 * m)
				- 0.00569 - 0.00478 * Math.sin(Math.toRadians(125.04 - 1934.136 * t));
	}
}
