/*
 * Opens an SQLite database holding one table, userTable, with an integer primary key id, a name
 * and six option columns, each declared varchar(50).
 */
package com.solvotro.takedecide;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DateBaseHelper extends SQLiteOpenHelper {
	private static final int VERSION = 1;

	public DateBaseHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);

	}

	/**
	 * Chains to version 1 with a null cursor factory, which selects the default.
	 */
	public DateBaseHelper(Context context, String name) {
		this(context, name, VERSION);
	}

	public DateBaseHelper(Context context, String name, int version) {
		this(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sheet = "create table userTable(id INTEGER primary key ,name varchar(50),option1 varchar(50),option2 varchar(50),"
				+ "option3 varchar(50),option4 varchar(50),option5 varchar(50),option6 varchar(50))";
		db.execSQL(sheet);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
