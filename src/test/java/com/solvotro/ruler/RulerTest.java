/*
 * Runs the ruler activity in a 480x320 landscape configuration and checks the reading text against
 * slides of the img7 marker, drags along the scale, the plus, clear, side and unit buttons, and
 * calibration. Positions are built from rv.meterOffset and rv.inchOffset, so the tests follow
 * whatever pixel scale the ruler has computed rather than fixed pixels. Each test builds a fresh
 * activity in setUp.
 */
package com.solvotro.ruler;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.solvotro.easybox.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

// The manifest keeps the ruler in landscape; the code is laid out for 480x320.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public class RulerTest {

	private Ruler ruler;

	@Before
	public void setUp() {
		ruler = Robolectric.buildActivity(Ruler.class).setup().get();
	}

	/**
	 * An id of 0 sends the event to the scale view rv itself instead of a view looked up by id.
	 */
	private void touch(int id, int action, float x, float y) {
		View v = id == 0 ? ruler.rv : ruler.findViewById(id);
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/**
	 * Moves the img7 marker at a fixed y of 250, so x alone sets the reading.
	 */
	private void slide(float x) {
		touch(R.id.img7, MotionEvent.ACTION_MOVE, x, 250);
	}

	private String text(int id) {
		return ((TextView) ruler.findViewById(id)).getText().toString();
	}

	@Test
	public void slideDragPlusAndClear() {
		assertEquals("4.0", text(R.id.postxt));
		assertEquals("CM", text(R.id.unitxt));
		// meterOffset acts as pixels per millimetre: 50.2 mm reads 5.0 cm. The extra 0.2 keeps the
		// point just past the mark, so pixel rounding cannot drop it to 4.9.
		float mm = ruler.rv.meterOffset;
		slide(50.2f * mm);
		assertEquals("5.0", text(R.id.postxt));
		ruler.findViewById(R.id.img2).performClick();
		// The plus button adds meterCount tenths of a centimetre to the current 5.0.
		assertEquals(String.valueOf(5.0 + ruler.rv.meterCount / 10.0), text(R.id.postxt));
		ruler.findViewById(R.id.img3).performClick();
		assertEquals("0.0", text(R.id.postxt));
		// Dragging the scale 20 mm to the left along the bottom edge moves it on by 2 cm.
		float y = ruler.height - 10;
		// The gesture runs DOWN, MOVE, UP in that order, so the drag has a start point to measure
		// 20 mm from.
		touch(0, MotionEvent.ACTION_DOWN, 400, y);
		touch(0, MotionEvent.ACTION_MOVE, 400 - 20.5f * mm, y);
		touch(0, MotionEvent.ACTION_UP, 400 - 20.5f * mm, y);
		assertEquals("2.0", text(R.id.postxt));
	}

	@Test
	public void unitsAndSide() {
		ruler.findViewById(R.id.img6).performClick();
		assertEquals("INCH", text(R.id.unitxt));
		// inchOffset is taken here as the pixels for a sixteenth of an inch: 24 sixteenths reads
		// 1.5.
		slide(24.2f * ruler.rv.inchOffset);
		assertEquals("1.5", text(R.id.postxt));
		ruler.findViewById(R.id.img6).performClick();
		assertEquals("CM", text(R.id.unitxt));
		// Switching the unit also resets the reading to 0.0.
		assertEquals("0.0", text(R.id.postxt));
		// On the right-hand edge the distance counts from the right.
		ruler.findViewById(R.id.img5).performClick();
		// On the right-hand side, 30 mm in from the right edge reads 3.0.
		slide(ruler.width - 30.2f * ruler.rv.meterOffset);
		assertEquals("3.0", text(R.id.postxt));
	}

	@Test
	public void sideAndUnitSwitchesStartAtTheZeroEdge() {
		ruler.findViewById(R.id.img5).performClick();
		ruler.findViewById(R.id.img2).performClick();
		// On the right-hand side the plus button also starts from zero, so the reading is
		// meterCount tenths alone.
		assertEquals(String.valueOf(ruler.rv.meterCount / 10.0), text(R.id.postxt));
		ruler.findViewById(R.id.img5).performClick();
		slide(ruler.width / 2);
		// Runs posted work so the side switch and the slide have both taken effect before the unit
		// switch.
		shadowOf(Looper.getMainLooper()).idle();
		ruler.findViewById(R.id.img6).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// A left edge of minus half its width puts the marker's centre on x = 0, the zero edge.
		assertEquals(-ruler.moveImg.getWidth() / 2, ruler.moveImg.getLeft());
	}

	/** The labels that one redraw of the scales writes. */
	private String labels() {
		final StringBuilder out = new StringBuilder();
		// Calls onDraw directly with a canvas that only records drawText, so the scale labels come
		// back as one string in the order they are drawn.
		ruler.rv.onDraw(new Canvas() {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				out.append(text).append(' ');
			}
		});
		return out.toString();
	}

	@Test
	public void aRedrawShowsTheNewestDragStepOnly() {
		String still = labels();
		float y = ruler.height - 10;
		touch(0, MotionEvent.ACTION_DOWN, 400, y);
		touch(0, MotionEvent.ACTION_MOVE, 400 - 20.5f * ruler.rv.meterOffset, y);
		touch(0, MotionEvent.ACTION_MOVE, 400 - 40.5f * ruler.rv.meterOffset, y);
		// After moves of 20 and then 40 mm, the first label drawn is 4.
		assertTrue(labels().startsWith("4 "));
		// With no further move the next redraw shows the scale at rest, not the older 20 mm step.
		assertEquals(still, labels());
	}

	@Test
	public void readingsUseAPointInAnyLanguage() {
		Locale was = Locale.getDefault();
		// German formatting would use a decimal comma; the reading must still read 5.7.
		Locale.setDefault(Locale.GERMANY);
		try {
			slide(57.2f * ruler.rv.meterOffset);
			assertEquals("5.7", text(R.id.postxt));
		} finally {
			Locale.setDefault(was);
		}
	}

	@Test
	public void calibrationRescalesAndIsKept() throws Exception {
		float mm = ruler.rv.meterOffset;
		ruler.findViewById(R.id.ibtn).performClick();
		// Item 9 of the calibration list is the 4.0-inch choice.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(9);
		// 4.0 inch instead of the default 3.2 inch: a millimetre is 0.8 times as many pixels.
		assertEquals(mm * 0.8f, ruler.rv.meterOffset, 0.01f);
		assertEquals("0.0", text(R.id.postxt));
		// The chosen value is written to inch.txt in the app's private files.
		BufferedReader in = new BufferedReader(new InputStreamReader(ruler.openFileInput("inch.txt")));
		assertEquals("4.0", in.readLine());
		in.close();
		// A newly built activity reads the saved calibration back and gets the same scale.
		Ruler next = Robolectric.buildActivity(Ruler.class).setup().get();
		assertEquals(ruler.rv.meterOffset, next.rv.meterOffset, 0.001f);
	}

	@Test
	public void backCloses() {
		// The img4 button finishes the activity.
		ruler.findViewById(R.id.img4).performClick();
		assertTrue(ruler.isFinishing());
	}
}
