/*
 * onCreate loads the rate strings once and fills both spinners from one adapter over the currency
 * names. It then wires a shared listener that swaps the flags and an OK button that does the
 * conversion. The amount, both selected positions and the rates are read only when OK is pressed,
 * so changing a spinner afterwards leaves the shown result unchanged until the next press.
 */
package com.solvotro.conversion;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.solvotro.easybox.R;

import java.text.DecimalFormat;

/**
 * Converts an amount between two currencies with the rates shipped in the resources: the names
 * are in conversion_arrayOfString1 and, in the same order, the units per US dollar in
 * conversion_arrayOfString2.
 */
public class Conversion extends Activity {
	EditText amount;
	TextView result;
	Spinner from;
	Spinner to;
	ImageView fromFlag;
	ImageView toFlag;
	/**
	 * Position i here, in the names array and in flags must describe the same currency, because
	 * all three are indexed by the same spinner position.
	 */
	String[] rates;
	/** Flags in the order of the currencies in conversion_arrayOfString1. */
	int[] flags = { R.drawable.conversion_america, R.drawable.conversion_china,
			R.drawable.conversion_europeanunion, R.drawable.conversion_england,
			R.drawable.conversion_japan, R.drawable.conversion_hongkong,
			R.drawable.conversion_canada, R.drawable.conversion_singapore,
			R.drawable.conversion_switzerland };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.conversion_main);
		amount = (EditText) findViewById(R.id.myEditText01);
		result = (TextView) findViewById(R.id.result_TextView02);
		from = (Spinner) findViewById(R.id.Spinner01);
		to = (Spinner) findViewById(R.id.Spinner02);
		fromFlag = (ImageView) findViewById(R.id.ImageView01);
		toFlag = (ImageView) findViewById(R.id.ImageView02);
		rates = getResources().getStringArray(R.array.conversion_arrayOfString2);

		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
				R.array.conversion_arrayOfString1, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		from.setAdapter(adapter);
		to.setAdapter(adapter);

		// Each spinner shows the flag of its currency beside it.
		AdapterView.OnItemSelectedListener showFlag = new AdapterView.OnItemSelectedListener() {
			// One listener serves both spinners and picks the flag view by comparing parent with
			// from.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				(parent == from ? fromFlag : toFlag).setImageResource(flags[position]);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		};
		from.setOnItemSelectedListener(showFlag);
		to.setOnItemSelectedListener(showFlag);

		Button ok = (Button) findViewById(R.id.Button01);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				double money;
				try {
					// parseDouble ignores surrounding blanks and accepts forms such as "1e3" and
					// negative amounts. It always expects '.' as the decimal mark, whatever the
					// locale.
					money = Double.parseDouble(amount.getText().toString());
				} catch (NumberFormatException e) {
					// An empty field (or a lone ".") is no amount, so the message takes the
					// result's place.
					result.setText(R.string.conversion_InputResult);
					return;
				}
				// Both rates are per US dollar, so the amount goes through dollars.
				double dou = money / Double.parseDouble(rates[from.getSelectedItemPosition()])
						* Double.parseDouble(rates[to.getSelectedItemPosition()]);
				// Example: with 6.8 at the from position and 0.75 at the to position, 100 gives
				// 100 / 6.8 * 0.75 = 11.029…, shown as 11.03. DecimalFormat rounds half-even and
				// writes the locale's decimal mark.
				result.setText(new DecimalFormat("0.00").format(dou));
			}
		});
	}
}
