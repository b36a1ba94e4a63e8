/*
 * Drives the currency converter through its widgets. convert types the amount, sets both spinners,
 * drains the looper, clicks the convert button and returns the result text. With an empty amount
 * the result view shows a prompt instead of a number.
 */
package com.solvotro.conversion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.solvotro.easybox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConversionTest {
	Conversion c;

	@Test
	public void convertsAndAsksForAmount() {
		c = Robolectric.buildActivity(Conversion.class).setup().get();
		assertEquals("662.27", convert("100", 0, 1));
		assertEquals(R.drawable.conversion_china, shadowOf(((ImageView) c
				.findViewById(R.id.ImageView02)).getDrawable()).getCreatedFromResId());
		// Euro to yen goes through dollars: 100 / 0.7482 * 81.16.
		assertEquals("10847.37", convert("100", 2, 4));
		assertEquals("Please enter an amount", convert("", 2, 4));
	}

	String convert(String amount, int from, int to) {
		((EditText) c.findViewById(R.id.myEditText01)).setText(amount);
		((Spinner) c.findViewById(R.id.Spinner01)).setSelection(from);
		((Spinner) c.findViewById(R.id.Spinner02)).setSelection(to);
		// Spinner selection callbacks are delivered through the main looper; without idling, the
		// click could use the previous selections.
		shadowOf(Looper.getMainLooper()).idle();
		c.findViewById(R.id.Button01).performClick();
		return ((TextView) c.findViewById(R.id.result_TextView02)).getText().toString();
	}
}
