package com.solvotro.leqalHoliday;
// SKELETON: compile-only placeholder, to be replaced by the full class.
import java.io.Serializable;
public class ChinaString implements Serializable {
	private static final long serialVersionUID = 1L;
	public String[] getName() { return null; }
	public String[] getDays() { return null; }
	public String[] getNameDateyang() { return null; }
	public String[] getNameDatenone() { return null; }
	public String[] getWeekend() { return null; }
}
