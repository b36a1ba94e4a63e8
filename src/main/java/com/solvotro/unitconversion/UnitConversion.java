/*
 * Shows one unit category at a time. onCreate loads parallel lists of names and factors from Pojo
 * and opens category 0. setCategory builds a Util for the chosen index, and the options menu calls
 * setCategory again with the item id. Because menu ids are indexes into category, Pojo's lists
 * must keep the same order as that array and have at least as many entries.
 */
package com.solvotro.unitconversion;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.solvotro.easybox.R;

import java.util.List;

/**
 * Converts between the units of one category at a time. The options menu picks the category,
 * whose index matches the order of Pojo's lists.
 */
public class UnitConversion extends Activity {
	List<double[]> data;
	List<String[]> name;
	Util util;
	int[] category = { R.string.unitconversion_area, R.string.unitconversion_ap,
			R.string.unitconversion_length, R.string.unitconversion_power,
			R.string.unitconversion_press, R.string.unitconversion_weight,
			R.string.unitconversion_ppt, R.string.unitconversion_tem };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unitconversion_main);
		Pojo pojo = new Pojo(this);
		data = pojo.getData();
		name = pojo.getName();
		setCategory(0);
	}

	//build Util for category i; the previous one's watchers are dropped and the fields emptied
	public void setCategory(int i) {
		// Skipped on the first call from onCreate, when no Util exists yet; later calls detach
		// both watchers from the old Util's fields before building the new one.
		if (util != null) {
			util.editText1.removeTextChangedListener(util.watcher1);
			util.editText2.removeTextChangedListener(util.watcher2);
			util.setNull();
		}
		// i must be a valid index into name, data and category; the menu offers only 0 to 7.
		util = new Util(this, name.get(i), data.get(i));
		util.setUntilScale();
		setTitle(category[i]);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Each item's id and its order are both its index, and onOptionsItemSelected passes that
		// id straight to setCategory.
		for (int i = 0; i < category.length; i++)
			menu.add(0, i, i, category[i]);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		setCategory(item.getItemId());
		return true;
	}
}
