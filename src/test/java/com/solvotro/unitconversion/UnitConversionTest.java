/*
 * Drives the converter screen: the options menu picks one of 8 categories and fills both unit
 * spinners, and typing in one field writes the converted value into the other. Changing a unit
 * recomputes from the current input.
 */
package com.solvotro.unitconversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.solvotro.easybox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnitConversionTest {
	UnitConversion a = Robolectric.setupActivity(UnitConversion.class);
	EditText e1 = (EditText) a.findViewById(R.id.editText1);
	EditText e2 = (EditText) a.findViewById(R.id.editText2);

	/**
	 * Idles the looper so the spinner's selection listener runs before the next step.
	 */
	void pick(int spinner, int position) {
		((Spinner) a.findViewById(spinner)).setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Focus goes to the field before the text is set, as when a user types into it.
	 */
	void type(EditText e, String s) {
		e.requestFocus();
		e.setText(s);
	}

	@Test
	public void convertsByFactorAndRecalculatesOnUnitChange() {
		pick(R.id.spinner2, 1); // hectare
		type(e1, "2");
		// An input of 2 gives 200 in hectares; switching the target to m² recomputes 2000000 from
		// the same input without retyping.
		assertEquals("200", e2.getText().toString());
		pick(R.id.spinner2, 3); // m²
		assertEquals("2000000", e2.getText().toString());
	}

	@Test
	public void menuReachesEveryCategory() {
		// Unit counts per category, indexed by menu position.
		int[] units = { 13, 35, 19, 10, 13, 21, 8, 5 };
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(8, shadowOf(a).getOptionsMenu().size());
		// Going from the last category down to the first also checks that returning to category 0
		// refills the spinners.
		for (int i = 7; i >= 0; i--) {
			assertTrue(shadowOf(a).clickMenuItem(i));
			assertEquals(a.getString(a.category[i]), a.getTitle().toString());
			assertEquals(units[i], ((Spinner) a.findViewById(R.id.spinner1)).getCount());
		}
	}

	@Test
	public void lengthKilometreIsThreeHundredZhang() {
		shadowOf(a).clickMenuItem(2);
		pick(R.id.spinner2, 7);
		type(e1, "1");
		// One kilometre is 300 of the zhang unit.
		assertEquals("300", e2.getText().toString());
	}

	@Test
	public void temperatureUsesFormulas() {
		shadowOf(a).clickMenuItem(7);
		pick(R.id.spinner1, 1); // °F
		type(e2, "100"); // °C
		// Temperature goes through a formula, not a factor: 100 °C gives 212 °F.
		assertEquals("212", e1.getText().toString());
	}

	@Test
	public void clearEmptiesFieldsAndExitCloses() {
		type(e1, "5");
		a.findViewById(R.id.button).performClick();
		assertEquals("", e1.getText().toString() + e2.getText().toString());
		a.findViewById(R.id.button2).performClick();
		assertTrue(a.isFinishing());
	}
}
