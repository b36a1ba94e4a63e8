/*
 * Robolectric tests that drive BatteryInfo on the simulated phone that Start.phone sets up. open
 * builds the activity and drains the main looper. battery sends a fresh ACTION_BATTERY_CHANGED and
 * drains the looper again. text and image read back what the screen shows. The cases cover the
 * readout from the sticky broadcast, charge estimates and icons, health names, the clock thread,
 * the radio toggles, the repair and help dialogs, and the task manager shortcut.
 */
package com.solvotro.batteryinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotro.easybox.R;
import com.solvotro.easybox.Start;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

@RunWith(RobolectricTestRunner.class)
public class BatteryInfoTest {

	private Application app;
	private BatteryInfo act;
	private ActivityController<BatteryInfo> controller;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Sends the sticky battery broadcast and registers the camera, sensors, storage and
		// packages, so it has to run before open builds the activity.
		Start.phone(app);
	}

	private void open() {
		controller = Robolectric.buildActivity(BatteryInfo.class).setup();
		act = controller.get();
		// Drains work posted during setup, so views filled after onCreate hold their values before
		// any assertion runs.
		idle();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(int... ids) {
		// Joins the texts of the given views with single spaces and trims the trailing one, so
		// each assertion compares a single line.
		String s = "";
		for (int id : ids) {
			s += ((TextView) act.findViewById(id)).getText() + " ";
		}
		return s.trim();
	}

	private int image(int id) {
		// Returns the resource id the drawable was created from, so icons are compared by id
		// rather than by pixels.
		return shadowOf(((ImageView) act.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private void battery(int status, int health, int level) {
		// Sends a non-sticky broadcast that carries only status, health and level; idle then lets
		// the registered receiver run its update.
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("status", status)
				.putExtra("health", health).putExtra("level", level));
		idle();
	}

	@Test
	public void readoutFromStickyBroadcastThenUpdates() {
		open();
		// Comes from the sticky broadcast in Start.phone: a temperature extra of 315 tenths of a
		// degree shows as 31℃.
		assertEquals("76% discharging good 4012mV 31\u2103 Li-ion", text(R.id.batterylevel,
				R.id.statusInfo, R.id.healthInfo, R.id.voltageInfo, R.id.temperatureInfo,
				R.id.technologyInfo));
		assertEquals("3:46 5:0 4:32 4:32 7:43 304:00", text(R.id.wifitime, R.id.videotime,
				R.id.gametime, R.id.gametime3, R.id.videotime3, R.id.message));
		assertEquals(R.drawable.batteryinfo_seventy_blue, image(R.id.current1));
		// A later broadcast replaces the readout, which shows the receiver is still registered
		// after the first sticky delivery.
		battery(BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_HEALTH_GOOD, 33);
		assertEquals("33% charging", text(R.id.batterylevel, R.id.statusInfo));
	}

	@Test
	public void estimatesChargeIconsAndHealthNames() {
		open();
		// Charging at level 50 picks the green fifty icon, discharging at 15 picks the red ten
		// icon, and full picks the green hundred icon at level 50. Health codes show as overheat
		// and voltage, and code 0 shows as unknown.
		battery(BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_HEALTH_OVERHEAT, 50);
		assertEquals("2:29 200:00 overheat", text(R.id.wifitime, R.id.message, R.id.healthInfo));
		assertEquals(R.drawable.batteryinfo_fifty_green, image(R.id.current1));
		battery(BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE, 15);
		assertEquals(R.drawable.batteryinfo_ten_red, image(R.id.current1));
		assertEquals("voltage", text(R.id.healthInfo));
		battery(BatteryManager.BATTERY_STATUS_FULL, 0, 50);
		assertEquals(R.drawable.batteryinfo_hundred_green, image(R.id.current1));
		assertEquals("unknown", text(R.id.healthInfo));
	}

	private int clock() {
		// Reads the six digit views, drops the spaces that text added and turns HHMMSS into
		// seconds since midnight; for example, 134607 gives 13*3600 + 46*60 + 7 = 49567.
		String t = text(R.id.first, R.id.second, R.id.third, R.id.four, R.id.five, R.id.six)
				.replace(" ", "");
		return Integer.parseInt(t.substring(0, 2)) * 3600 + Integer.parseInt(t.substring(2, 4)) * 60
				+ Integer.parseInt(t.substring(4));
	}

	@Test
	public void clockTicksWithTheTimeAndShowsModel() throws Exception {
		open();
		// Waits up to about 2 s (100 rounds of 20 ms) for the clock thread's first tick to fill
		// the last digit.
		for (int i = 0; i < 100 && text(R.id.six).length() == 0; i++) {
			Thread.sleep(20);
			idle();
		}
		int first = clock();
		Thread.sleep(1200);
		idle();
		Calendar c = Calendar.getInstance();
		int now = c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60
				+ c.get(Calendar.SECOND);
		assertNotEquals(first, clock());
		// Adding 86400 before the modulo keeps the difference non-negative when the check spans
		// midnight; up to 2 s of lag is allowed.
		assertTrue((now - clock() + 86400) % 86400 <= 2);
		assertEquals(Build.MODEL, text(R.id.time));
		// Closing the screen ends the clock.
		controller.pause().stop().destroy();
		// myThread must end within 2 s of destroy, or isAlive fails the test.
		act.myThread.join(2000);
		assertFalse(act.myThread.isAlive());
	}

	@Test
	public void togglesShowRadioStateAndSwitchIt() {
		// Bluetooth on, Wi-Fi off and GPS off are set before open, so the first icons reflect
		// these states.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(false);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		open();
		assertEquals(R.drawable.batteryinfo_blue, image(R.id.view7));
		assertEquals(R.drawable.batteryinfo_gps_2, image(R.id.view8));
		assertEquals(R.drawable.batteryinfo_wifi_1, image(R.id.view9));
		assertEquals(R.drawable.batteryinfo_levelup2, image(R.id.view10));
		act.findViewById(R.id.view1).performClick();
		assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
		assertEquals(R.drawable.batteryinfo_blue2, image(R.id.view7));
		act.findViewById(R.id.view3).performClick();
		assertTrue(wifi.isWifiEnabled());
		TelephonyManager tm = (TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE);
		act.findViewById(R.id.view4).performClick();
		assertTrue(tm.isDataEnabled());
		assertEquals(R.drawable.batteryinfo_levelup, image(R.id.view10));
		act.findViewById(R.id.view2).performClick();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
				shadowOf(act).getNextStartedActivity().getAction());
		// With the SIM absent, the data toggle shows the batteryinfo_net toast.
		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		act.findViewById(R.id.view4).performClick();
		assertEquals(act.getString(R.string.batteryinfo_net), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void repairOkGoesHomeAndCancelCloses() {
		open();
		act.findViewById(R.id.view5).performClick();
		// The positive button must start an intent in the home category; the second dialog's
		// negative button must only close it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(shadowOf(act).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		act.findViewById(R.id.view5).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(d.isShowing());
	}

	@Test
	public void helpShowsAndTouchCloses() {
		open();
		act.findViewById(R.id.view6).performClick();
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertTrue(ShadowView.innerText(shadowOf(d).getView())
				.contains(act.getString(R.string.batteryinfo_helpmessage)));
		// A plain down touch at the origin is enough to close the help dialog.
		d.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertFalse(d.isShowing());
	}

	@Test
	public void taskManagerShortcutStartsTaskManager() {
		open();
		act.findViewById(R.id.view13).performClick();
		assertEquals("com.solvotro.taskmanager.TaskManager",
				shadowOf(act).getNextStartedActivity().getComponent().getClassName());
	}
}
