/*
 * Exercises the decision screen: Start picks one of the non-blank options at random, Save stores
 * the question and its options as a row of userTable, and Load lists the saved rows in a dialog.
 * In that dialog, tapping a row fills the fields from it, and the neutral button deletes the row
 * after a confirmation. Every test gets a fresh activity because JUnit builds a new instance, and
 * with it this field, for each test method.
 */
package com.solvotro.takedecide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solvotro.easybox.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TakeDecideTest {
	TakeDecide a = Robolectric.setupActivity(TakeDecide.class);

	void type(int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	String text(int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Fills only the question and the first option, so the other options are saved as they stand.
	 */
	void save(String question, String option1) {
		type(R.id.choice, question);
		type(R.id.edit1, option1);
		a.findViewById(R.id.saveText).performClick();
	}

	@Test
	public void startPicksOnlyFilledOptions() {
		type(R.id.edit2, "tea");
		type(R.id.edit5, "coffee");
		Set<String> seen = new HashSet<String>();
		// Forty draws make it all but certain that both filled options show up if the pick is
		// random. The set also catches any blank option being picked.
		for (int i = 0; i < 40; i++) {
			a.findViewById(R.id.startText).performClick();
			seen.add(text(R.id.select));
		}
		assertEquals(new HashSet<String>(Arrays.asList("tea", "coffee")), seen);
	}

	@Test
	public void startWithoutOptionsAsksForInput() {
		// Whitespace alone counts as no option.
		type(R.id.edit1, "  ");
		a.findViewById(R.id.startText).performClick();
		assertEquals(a.getString(R.string.takedecide_please), ShadowToast.getTextOfLatestToast());
		assertEquals("", text(R.id.select));
	}

	@Test
	public void saveStoresRow() {
		save("Lunch?", "rice");
		assertEquals(a.getString(R.string.takedecide_savesuccess), ShadowToast.getTextOfLatestToast());
		// Opens the same database file directly to see what Save wrote.
		Cursor c = new DateBaseHelper(a, "takedecide.db").getReadableDatabase()
				.rawQuery("select name, option1, option2 from userTable", null);
		c.moveToFirst();
		assertEquals(1, c.getCount());
		// An option left empty is stored as an empty string, not null.
		assertEquals(Arrays.asList("Lunch?", "rice", ""),
				Arrays.asList(c.getString(0), c.getString(1), c.getString(2)));
	}

	@Test
	public void loadFillsChosenRowAndDeletesAfterConfirm() {
		save("Lunch?", "rice");
		save("Drink?", "tea");
		a.findViewById(R.id.loadText).performClick();
		AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
		ListView lv = (ListView) list.findViewById(R.id.listview);
		// Taps the second saved row, Drink?, at position 1.
		lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
		assertEquals("Drink?", text(R.id.choice));
		assertEquals("tea", text(R.id.edit1));
		// Only the chosen row gets the 0xffb3d66e background; the others keep none.
		assertNull(lv.getAdapter().getView(0, null, lv).getBackground());
		assertEquals(0xffb3d66e, ((ColorDrawable) lv.getAdapter()
				.getView(1, null, lv).getBackground()).getColor());

		list.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// The confirm dialog is posted, so the looper must run before it can be fetched.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.takedecide_okdelete), shadowOf(confirm).getMessage());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming opens a new list dialog, so the list view is looked up again instead of
		// reusing lv.
		lv = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.listview);
		assertEquals(1, lv.getAdapter().getCount());
		// The remaining row is the one not chosen.
		assertEquals("Lunch?", ((SAdapter) lv.getAdapter()).lvalue.get(0).getName());
	}
}
