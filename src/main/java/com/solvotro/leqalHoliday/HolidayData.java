package com.solvotro.leqalHoliday;
// SKELETON: compile-only placeholder, to be replaced by the full class.
public class HolidayData {
	public static void main(String[] args) throws Exception { new java.io.File(args[0]).mkdirs(); for (String n : new String[]{"china","american","japan","france","germany","britain"}) new java.io.FileOutputStream(new java.io.File(args[0], n)).close(); }
}
