/*
 * Three buttons drive the screen. start draws among the filled option fields, save inserts the
 * current fields as a new row, and load reads all rows into a dialog. In that dialog, a tap fills
 * the fields and delete removes the highlighted row after a confirm. Each database use opens a
 * connection through helper and closes it at once. load is the only place lvalue and adapter are
 * rebuilt, and delete calls it again so the dialog that follows shows the shorter list.
 */
package com.solvotro.takedecide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvotro.easybox.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * Picks one of up to six options at random. A question and its options can be saved as a
 * userTable row and loaded back from the list of saved rows.
 */
public class TakeDecide extends Activity {
	EditText choice;
	EditText[] edits;
	TextView select;
	DateBaseHelper helper;
	/**
	 * lvalue holds the rows as last loaded, in id order; the highlighted row is found by its index
	 * here.
	 */
	ArrayList<User> lvalue;
	SAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.takedecide_main);

		choice = (EditText) findViewById(R.id.choice);
		edits = new EditText[] { (EditText) findViewById(R.id.edit1),
				(EditText) findViewById(R.id.edit2),
				(EditText) findViewById(R.id.edit3),
				(EditText) findViewById(R.id.edit4),
				(EditText) findViewById(R.id.edit5),
				(EditText) findViewById(R.id.edit6) };
		select = (TextView) findViewById(R.id.select);
		helper = new DateBaseHelper(this, "takedecide.db");

		findViewById(R.id.startText).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				start();
			}
		});
		findViewById(R.id.saveText).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
		findViewById(R.id.loadText).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				load();
			}
		});
	}

	//show one of the filled options, picked at random
	public void start() {
		ArrayList<String> filled = new ArrayList<String>();
		for (int i = 0; i < edits.length; i++) {
			// trim drops blanks, so a field of spaces counts as empty.
			String s = edits[i].getText().toString().trim();
			if (!s.equals(""))
				filled.add(s);
		}
		if (filled.size() == 0) {
			Toast.makeText(this, R.string.takedecide_please, Toast.LENGTH_SHORT).show();
			return;
		}
		// nextInt(size) is uniform over 0..size-1. Example: with text in fields 1 and 4 only,
		// filled holds two entries and each comes up with chance one half.
		select.setText(filled.get(new Random().nextInt(filled.size())));
	}

	//store the question and its options as a new row
	public void save() {
		ContentValues values = new ContentValues();
		// All six options are written, empty ones as empty strings.
		values.put("name", choice.getText().toString());
		for (int i = 0; i < edits.length; i++)
			values.put("option" + (i + 1), edits[i].getText().toString());
		SQLiteDatabase db = helper.getWritableDatabase();
		db.insert("userTable", null, values);
		db.close();
		Toast.makeText(this, R.string.takedecide_savesuccess, Toast.LENGTH_SHORT).show();
	}

	//list the saved rows; choosing one highlights it and fills the fields
	public void load() {
		lvalue = new ArrayList<User>();
		SQLiteDatabase db = helper.getReadableDatabase();
		// Columns come in table order: id, name, option1 to option6.
		Cursor c = db.query("userTable", null, null, null, null, null, "id");
		// A cursor starts before the first row, so moveToNext both advances and ends the loop; an
		// empty table gives an empty list.
		while (c.moveToNext())
			lvalue.add(new User(c.getInt(0), c.getString(1), c.getString(2),
					c.getString(3), c.getString(4), c.getString(5),
					c.getString(6), c.getString(7)));
		c.close();
		db.close();

		View view = LayoutInflater.from(this).inflate(R.layout.takedecide_find, null);
		ListView listview = (ListView) view.findViewById(R.id.listview);
		adapter = new SAdapter(this, lvalue);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The delete button reads selected to pick the row, and notifyDataSetChanged
				// redraws the list with the new value.
				adapter.selected = position;
				adapter.notifyDataSetChanged();
				User u = lvalue.get(position);
				choice.setText(u.getName());
				edits[0].setText(u.getOption1());
				edits[1].setText(u.getOption2());
				edits[2].setText(u.getOption3());
				edits[3].setText(u.getOption4());
				edits[4].setText(u.getOption5());
				edits[5].setText(u.getOption6());
			}
		});
		new AlertDialog.Builder(this).setTitle(R.string.takedecide_load).setView(view)
				.setNeutralButton(R.string.takedecide_delete, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The upper-bound check skips the delete when selected is past the loaded
						// rows; the list dialog closes on any of its buttons.
						if (adapter.selected < lvalue.size())
							delete(lvalue.get(adapter.selected).getId());
					}
				}).setNegativeButton(R.string.takedecide_back, null).show();
	}

	//delete the row after a confirm, then list the rows again
	public void delete(final int id) {
		new AlertDialog.Builder(this).setTitle(R.string.takedecide_prompt)
				.setMessage(R.string.takedecide_okdelete)
				.setPositiveButton(R.string.takedecide_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						SQLiteDatabase db = helper.getWritableDatabase();
						// The id goes in as a bound argument rather than being spliced into the
						// where clause.
						db.delete("userTable", "id=?", new String[] { String.valueOf(id) });
						db.close();
						// load opens the list dialog again without the deleted row, because the
						// earlier dialog closed when delete was pressed.
						load();
					}
				}).setNegativeButton(R.string.takedecide_cancle, null).show();
	}
}
