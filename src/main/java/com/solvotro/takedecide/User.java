/*
 * Immutable holder for one row: an int id, the question text and six option strings, all set once
 * by the constructor and only read back through the getters.
 */
package com.solvotro.takedecide;

/**
 * One userTable row: its id, the question (name) and the six options.
 */
public class User {
	private int id;
	private String name;
	private String option1;
	private String option2;
	private String option3;
	private String option4;
	private String option5;
	private String option6;

	/**
	 * Stores every argument exactly as given, with no checks, so a null option stays null and
	 * callers of the option getters have to handle it.
	 */
	public User(int id, String name, String option1, String option2,
			String option3, String option4, String option5, String option6) {
		this.id = id;
		this.name = name;
		this.option1 = option1;
		this.option2 = option2;
		this.option3 = option3;
		this.option4 = option4;
		this.option5 = option5;
		this.option6 = option6;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getOption1() {
		return option1;
	}

	public String getOption2() {
		return option2;
	}

	public String getOption3() {
		return option3;
	}

	public String getOption4() {
		return option4;
	}

	public String getOption5() {
		return option5;
	}

	public String getOption6() {
		return option6;
	}
}
