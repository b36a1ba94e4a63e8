/*
 * HolidayData fills this class and writes lists of it with Java serialization. The package, class
 * name, field names and serialVersionUID must therefore stay unchanged for the stored tables to
 * read back.
 */
package com.solvotro.leqalHoliday;

import java.io.Serializable;

/**
 * One year's holidays of one country. The five arrays run in parallel, in the order of the names
 * in LeqalHoliday's label arrays. Each raw resource holds a serialized list of these, one per year
 * from 1950.
 */
public class ChinaString implements Serializable {
	private static final long serialVersionUID = 1L;
	// 中文名称
	private String[] name;
	// Days from the holiday to 2010-12-21, negative for a holiday after it.
	private String[] days;
	// 阳历 yyyy-MM-dd
	private String[] nameDateyang;
	// 农历, e.g. 正月初一
	private String[] nameDatenone;
	// 星期一 .. 星期日
	private String[] weekend;

	/**
	 * The arrays are kept as given, not copied, and the getters return them as they are, so a
	 * change to one array alters the stored object.
	 */
	public ChinaString(String[] name, String[] days, String[] nameDateyang,
			String[] nameDatenone, String[] weekend) {
		this.name = name;
		this.days = days;
		this.nameDateyang = nameDateyang;
		this.nameDatenone = nameDatenone;
		this.weekend = weekend;
	}
	public String[] getName() {
		return name;
	}
	public String[] getDays() {
		return days;
	}
	public String[] getNameDateyang() {
		return nameDateyang;
	}
	public String[] getNameDatenone() {
		return nameDatenone;
	}
	public String[] getWeekend() {
		return weekend;
	}
}
