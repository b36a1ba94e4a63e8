/*
 * Builds a new single-TextView row for each User on every getView call, reusing no convertView,
 * and colours one index. It keeps a reference to the caller's list, so getCount and the row text
 * follow any later changes to that list.
 */
package com.solvotro.takedecide;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists User rows from lvalue and highlights the row at index selected.
 */
public class SAdapter extends BaseAdapter {

	TakeDecide takedecide = null;
	ArrayList<User> lvalue = null;
	/**
	 * Stays 0 with the two-argument constructor, so the first row is highlighted; an index outside
	 * the list highlights no row.
	 */
	int selected = 0;

	public SAdapter(TakeDecide takedecide, ArrayList<User> lvalue) {
		this.takedecide = takedecide;
		this.lvalue = lvalue;
	}

	public SAdapter(TakeDecide takedecide, ArrayList<User> lvalue, int selected) {
		this.takedecide = takedecide;
		this.lvalue = lvalue;
		this.selected = selected;
	}

	@Override
	public int getCount() {
		return this.lvalue.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the User at that position.
		return position;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout linear = new LinearLayout(takedecide);
		linear.setOrientation(LinearLayout.HORIZONTAL);
		if (position == selected) {
			linear.setBackgroundColor(Color.rgb(179, 214, 110));
		}
		TextView tx = new TextView(takedecide);
		tx.setTextSize(20);
		tx.setPadding(10, 5, 5, 5);
		tx.setTextColor(Color.BLACK);
		// The row text is the id, two tabs, the name, a tab, then the six options separated by
		// single spaces; a null field prints as "null".
		tx.setText(this.lvalue.get(position).getId()
				+ "\t\t"
				+ this.lvalue.get(position).getName()
				+ "\t"
				+ this.lvalue.get(position).getOption1()
				+ " "
				+ this.lvalue.get(position).getOption2()
				+ " "
				+ this.lvalue.get(position).getOption3()
				+ " "
				+ this.lvalue.get(position).getOption4()
				+ " "
				+ this.lvalue.get(position).getOption5()
				+ " "
				+ this.lvalue.get(position).getOption6());
		linear.addView(tx);
		return linear;

	}

}
