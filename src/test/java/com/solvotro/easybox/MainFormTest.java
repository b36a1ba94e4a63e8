/*
 * Tests for the home screen. Each of the ten grid tiles must show an icon and a label and start
 * the matching tool activity by class name. The info button opens an about dialog that a touch
 * closes. The house ad image stands in for the hidden ad view and opens a market page.
 */
package com.solvotro.easybox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainFormTest {

	/**
	 * A field initialiser, so each test method gets its own freshly set up MainForm.
	 */
	private final MainForm main = Robolectric.buildActivity(MainForm.class).setup().get();

	@Test
	public void eachTileShowsItsToolAndStartsItByName() {
		String[] tools = { "batteryinfo.BatteryInfo", "taskmanager.TaskManager",
				"flashlight.HandLight", "ruler.Ruler", "leqalHoliday.LeqalHoliday",
				"leveltool.Leveltool_LevelForm", "conversion.Conversion",
				"takedecide.TakeDecide", "unitconversion.UnitConversion", "compass.Compass" };
		GridView grid = (GridView) main.findViewById(R.id.gridview);
		assertEquals(10, grid.getAdapter().getCount());
		for (int i = 0; i < tools.length; i++) {
			// Builds each tile from the adapter with no recycled view; child 0 is the icon and
			// child 1 the label.
			ViewGroup tile = (ViewGroup) grid.getAdapter().getView(i, null, grid);
			assertNotNull(((ImageView) tile.getChildAt(0)).getDrawable());
			assertTrue(((TextView) tile.getChildAt(1)).getText().length() > 0);
			grid.performItemClick(tile, i, i);
			// getNextStartedActivity removes the intent it returns, so each iteration reads only
			// the intent its own tile started.
			Intent it = shadowOf(main).getNextStartedActivity();
			assertEquals("com.solvotro." + tools[i], it.getComponent().getClassName());
			// resolveActivity returning non-null shows the target is declared for the package, not
			// only named in the intent.
			assertNotNull(main.getPackageManager().resolveActivity(it, 0));
		}
	}

	@Test
	public void infoButtonOpensAboutBoxThatATouchCloses() {
		main.findViewById(R.id.i).performClick();
		AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		long now = SystemClock.uptimeMillis();
		// A single down touch, with matching down and event times, must close the dialog.
		about.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertFalse(about.isShowing());
	}

	@Test
	public void houseAdOpensThePaidProductPage() {
		// The ad view must be gone while imgAd is visible.
		assertEquals(View.GONE, main.findViewById(R.id.ad).getVisibility());
		View imgAd = main.findViewById(R.id.imgAd);
		assertEquals(View.VISIBLE, imgAd.getVisibility());
		imgAd.performClick();
		Intent it = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, it.getAction());
		assertEquals("market://details?id=com.solvotro.taskmanager", it.getDataString());
	}
}
