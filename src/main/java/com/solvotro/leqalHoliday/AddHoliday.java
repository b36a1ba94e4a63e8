/*
 * onCreate takes the chosen list from the intent, draws a mark for each country and wires three
 * kinds of taps. A row toggles its country, edit sends the list to OrderHoliday and done returns
 * it. listCountry is the only state: every change goes through it, and showMark then redraws all
 * six marks from it.
 */
package com.solvotro.leqalHoliday;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.solvotro.easybox.R;

import java.util.ArrayList;

/**
 * Lets the user choose the countries that LeqalHoliday shows. The current choice comes in under
 * "list" and goes back under "store"; OrderHoliday can reorder it or delete from it.
 */
public class AddHoliday extends Activity {
	static final int REQUEST_CODE = 2;
	// The six countries, in the order of the rows linearLayout1..6.
	private static final String[] COUNTRY = {"American", "Britain", "China", "France", "Germany", "Japan"};
	/**
	 * ROW and MARK are parallel to COUNTRY, so index i gives the row, mark and name of the same
	 * country.
	 */
	private static final int[] ROW = {R.id.linearLayout1, R.id.linearLayout2, R.id.linearLayout3,
		R.id.linearLayout4, R.id.linearLayout5, R.id.linearLayout6};
	private static final int[] MARK = {R.id.im1, R.id.im2, R.id.im3, R.id.im4, R.id.im5, R.id.im6};
	private ImageView[] imageMark = new ImageView[6];
	// The chosen countries, in the order they are shown.
	private ArrayList<String> listCountry;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.leqalholiday_addholiday);
		// Names in the list must match COUNTRY exactly to be marked or toggled. A name not in
		// COUNTRY is kept and passed on, but it is never shown.
		listCountry = getIntent().getExtras().getStringArrayList("list");
		for (int i = 0; i < COUNTRY.length; i++) {
			imageMark[i] = (ImageView) findViewById(MARK[i]);
		}
		showMark();
		setListener();
	}

	// 选中的国家显示选中标记
	public void showMark() {
		// Each mark is set from membership alone, so the drawing never depends on the order of the
		// list.
		for (int i = 0; i < COUNTRY.length; i++) {
			if (listCountry.contains(COUNTRY[i])) {
				imageMark[i].setImageResource(R.drawable.leqalholiday_xu);
			} else {
				imageMark[i].setImageResource(R.drawable.leqalholiday_meix);
			}
		}
	}

	public void setListener() {
		for (int i = 0; i < COUNTRY.length; i++) {
			final String country = COUNTRY[i];
			findViewById(ROW[i]).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// A tap unchooses a chosen country, or adds it at the end.
					if (!listCountry.remove(country)) {
						// Example: with [China, Japan], tapping Japan gives [China]; tapping it
						// again gives [China, Japan], because a re-added country goes to the end.
						listCountry.add(country);
					}
					showMark();
				}
			});
		}
		findViewById(R.id.edit).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// OrderHoliday reads the countries under "map".
				bundle.putStringArrayList("map", listCountry);
				Intent intent = new Intent();
				intent.putExtras(bundle);
				intent.setClass(AddHoliday.this, OrderHoliday.class);
				// OrderHoliday's answer arrives in onActivityResult under REQUEST_CODE.
				startActivityForResult(intent, REQUEST_CODE);
			}
		});
		findViewById(R.id.done).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putStringArrayList("store", listCountry);
				Intent intent = new Intent();
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// OrderHoliday's back control returns the reordered countries.
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
			// Any other result code keeps the list as it was before edit was tapped.
			listCountry = data.getExtras().getStringArrayList("orderCountryName1");
			showMark();
		}
	}
}
