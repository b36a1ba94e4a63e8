package com.solvotro.takedecide;
// SKELETON: compile-only placeholder, to be replaced by the full class.
public class User {
	public int getId() { return 0; }
	public String getName() { return null; }
	public String getOption1() { return null; }
	public String getOption2() { return null; }
	public String getOption3() { return null; }
	public String getOption4() { return null; }
	public String getOption5() { return null; }
	public String getOption6() { return null; }
}
