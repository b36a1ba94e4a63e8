package com.solvotro.leqalHoliday;
// SKELETON: compile-only placeholder, to be replaced by the full class.
public class DateCal {
	public String getDays(String date) { return "0"; }
}
