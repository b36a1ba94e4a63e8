/*
 * getDays formats today and parses the result back to drop the time of day, then divides the gap
 * by a day's milliseconds.
 */
package com.solvotro.leqalHoliday;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

//日期计算
public class DateCal {
	/**
	 * Returns the whole days from date ("yyyy-MM-dd") to today as a decimal string, negative for a
	 * date still to come. Both days are taken at local midnight and a daylight saving hour is
	 * rounded away.
	 */
	public String getDays(String date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			long today = format.parse(format.format(new Date())).getTime();
			return Math.round((today - format.parse(date).getTime()) / 86400000.0) + "";
		} catch (ParseException e) {
			// A date that cannot be parsed comes out as an IllegalArgumentException carrying that
			// date.
			throw new IllegalArgumentException(date);
		}
	}
}
