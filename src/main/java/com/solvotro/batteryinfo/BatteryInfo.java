/*
 * Shows a full-screen battery and radio dashboard: battery status, health, voltage, temperature,
 * level and time estimates arrive through the ACTION_BATTERY_CHANGED receiver, a six-digit clock
 * is driven by a background thread posting digits to a main-thread Handler, and image buttons
 * toggle or open settings for Bluetooth, GPS, Wi-Fi and mobile data. onCreate binds every view
 * through findView, reads raw battery statistics from a hidden binder service found by reflection,
 * and starts the clock thread. onResume registers the receiver, fetches the Wi-Fi and location
 * managers and repaints each toggle icon from the live state. onPause unregisters the receiver,
 * and onDestroy interrupts the clock thread. The click listeners read the view fields and managers
 * set by those lifecycle steps, so they depend on findView and onResume having run first.
 */
package com.solvotro.batteryinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.admob.android.ads.AdView;
import com.solvotro.ad.AdMaanger;
import com.solvotro.easybox.R;

import java.lang.reflect.Method;
import java.util.Calendar;

public class BatteryInfo extends Activity {

	public static String PaidProductUri = "market://details?id=com.solvotro.taskmanager";
	/**
	 * Below Android 2.0 it only opens settings. Otherwise it asks PhoneUtils for the Bluetooth
	 * state, swaps the button and indicator icons, shows a toast and then asks PhoneUtils to
	 * switch the radio; the icons change before the switch call, without waiting for its outcome.
	 */
	public View.OnClickListener view1Listener = new View.OnClickListener() {
		public void onClick(View arg0) {
			// Below Android 2.0 the Bluetooth settings screen is opened instead of switching the
			// radio from here.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
				Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
				startActivity(intent);
			} else {
				if (PhoneUtils.isBluetoothOpen() == false) {
					view1.setImageResource(R.drawable.batteryinfo_button_2);
					view7.setImageResource(R.drawable.batteryinfo_blue);
					Toast.makeText(BatteryInfo.this, "Bluetooth Open",
							Toast.LENGTH_SHORT).show();
					PhoneUtils.openBluetooth();
				} else if (PhoneUtils.isBluetoothOpen() == true)
				{
					view1.setImageResource(R.drawable.batteryinfo_button);
					view7.setImageResource(R.drawable.batteryinfo_blue2);
					Toast.makeText(BatteryInfo.this, "Bluetooth Close",
							Toast.LENGTH_SHORT).show();
					PhoneUtils.closeBluetooth();
				}
			}
		}
	};

	/**
	 * GPS is never switched from here: both branches open the location source settings screen, and
	 * only the toast text differs. locationmanager is assigned in onResume, which always runs
	 * before any click.
	 */
	public View.OnClickListener view2Listener = new View.OnClickListener() {
		public void onClick(View arg0) {

			boolean isgpsOpen = locationmanager
					.isProviderEnabled(LocationManager.GPS_PROVIDER);
			if (isgpsOpen) {
				Toast.makeText(BatteryInfo.this, "GPS is already on",
						Toast.LENGTH_SHORT).show();
				Intent myIntent = new Intent(
						Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				startActivity(myIntent);
			} else {
				Toast.makeText(BatteryInfo.this, "Please turn on GPS",
						Toast.LENGTH_SHORT).show();
				Intent myIntent = new Intent(
						Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				startActivity(myIntent);

			}
		}

	};

	/**
	 * With no ready SIM card only a toast is shown. Otherwise isDataConnectionOpen refreshes
	 * isEnabled and the icons from the live data state, and the branch then flips that state
	 * through PhoneUtils. Any exception is printed and swallowed, leaving the icons as already
	 * painted.
	 */
	public View.OnClickListener view4Listener = new View.OnClickListener() {

		public void onClick(View arg0) {
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			if (tm.getSimState() != TelephonyManager.SIM_STATE_READY) {

				Toast.makeText(BatteryInfo.this, R.string.batteryinfo_net,
						Toast.LENGTH_SHORT).show();
			} else {
				try {
					// Re-reads the state on each click so the toggle acts on the current
					// connection rather than on the value cached at the last onResume.
					isDataConnectionOpen();
					if (isEnabled) {
						Toast.makeText(BatteryInfo.this, "DataConnection Close",
								Toast.LENGTH_SHORT).show();
						closeDataConnection();
						view4.setImageResource(R.drawable.batteryinfo_button);
						view10
						 .setImageResource(R.drawable.batteryinfo_levelup2);
					} else {
						Toast.makeText(BatteryInfo.this, "DataConnection Open",
								Toast.LENGTH_SHORT).show();
						openDataConnection();
						view4.setImageResource(R.drawable.batteryinfo_button_2);
						view10.setImageResource(R.drawable.batteryinfo_levelup);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		}

	};

	/**
	 * Asks for confirmation; OK launches ACTION_MAIN with CATEGORY_HOME, which brings up the home
	 * screen, and cancel only closes the dialog.
	 */
	public View.OnClickListener view5Listener = new View.OnClickListener() {
		public void onClick(View v) {
			new AlertDialog.Builder(BatteryInfo.this).setTitle(
					R.string.batteryinfo_batteryrepair).setMessage(
					R.string.batteryinfo_repairmessage).setPositiveButton(
					R.string.batteryinfo_ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							Intent i = new Intent(Intent.ACTION_MAIN);
							i.addCategory(Intent.CATEGORY_HOME);
							BatteryInfo.this.startActivity(i);
						}
					}).setNegativeButton(R.string.batteryinfo_cancle,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
						}
					}).show();
		}

	};

	/**
	 * Shows the help layout in a dialog that closes on its first ACTION_DOWN; onTouchEvent returns
	 * true, so every touch it receives is consumed. Each click builds a new dialog and replaces
	 * dialog1.
	 */
	public View.OnClickListener view6Listener = new View.OnClickListener() {

		public void onClick(View v) {

			LayoutInflater factory = LayoutInflater.from(BatteryInfo.this);
			final View view = factory.inflate(R.layout.batteryinfo_help, null);
			// The anonymous subclass refers to dialog1 rather than this, so it dismisses whichever
			// dialog was assigned last.
			dialog1 = new AlertDialog(BatteryInfo.this) {

				@Override
				public boolean onTouchEvent(MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						dialog1.dismiss();
						break;
					}
					return true;
				}
			};
			dialog1.setView(view);
			dialog1.show();

		}

	};

	/**
	 * Reads the current Wi-Fi state and requests the opposite one; the icons and toast are updated
	 * before setWifiEnabled is called.
	 */
	public View.OnClickListener view3Listener = new View.OnClickListener() {

		public void onClick(View arg0) {

			if (wifimanager.isWifiEnabled()) {
				view3.setImageResource(R.drawable.batteryinfo_button);
				view9.setImageResource(R.drawable.batteryinfo_wifi_1);
				Toast.makeText(BatteryInfo.this, "Wifi Close", Toast.LENGTH_SHORT)
						.show();
				wifimanager.setWifiEnabled(false);
			} else {
				view3.setImageResource(R.drawable.batteryinfo_button_2);
				view9.setImageResource(R.drawable.batteryinfo_wifi_2);
				Toast.makeText(BatteryInfo.this, "Wifi Open", Toast.LENGTH_SHORT)
						.show();
				wifimanager.setWifiEnabled(true);
			}
		}

	};
	/**
	 * Starts the task manager activity through an explicit component name, so no other app is
	 * offered to handle the intent.
	 */
	public View.OnClickListener taskmanagerviewListener = new View.OnClickListener() {

		public void onClick(View arg0) {
			Intent intent = new Intent("android.intent.action.VIEW");
			ComponentName cn = new ComponentName("com.solvotro.easybox",
					"com.solvotro.taskmanager.TaskManager");
			intent.setComponent(cn);
			startActivity(intent);

		}
	};

	/**
	 * Binder object returned by ServiceManager.getService in onCreate; it stays null if the
	 * reflection fails, and getStatistics casts it to IBinder.
	 */
	private Object batteryinfo;
	/**
	 * Interface token written at the start of each request parcel; the remote service compares it
	 * with its own interface name before handling the call.
	 */
	private static final String DESCRIPTOR = "com.android.internal.app.IBatteryStats";
	private TextView batterylevel;
	int second1;
	int minute1;
	int hour1;
	private TextView one;
	private TextView two;
	private TextView three;
	private TextView four;
	private TextView five;
	private TextView six;
	private TextView videotime;
	private TextView wifitime;
	private TextView gametime;
	private TextView videotime3;
	private TextView gametime3;
	private TextView wifitime3;
	private TextView message;
	/**
	 * Written by the clock thread on every tick and read only inside that thread.
	 */
	int second;
	int minute;
	int hour;
	private ImageView view1;
	private ImageView view2;
	private ImageView view3;
	private ImageView view4;
	private ImageView view5;
	private ImageView view6;
	private ImageView view7;
	private ImageView view8;
	private ImageView view9;
	private ImageView view10;
	private ImageView current1;
	private ImageView current2;
	private ImageView current3;
	private ImageView current4;
	private ImageView current5;
	private ImageView current6;
	private ImageView current7;
	private ImageView current8;
	private ImageView current9;
	private ImageView current10;
	private ImageView imagetool;
	private ImageView imagewidth;
	private ImageView taskmanagerview;
	private TextView timeview;
	private TextView space;
	private ImageView image2;
	private ImageView image1;
	static Uri uri = Uri
			.parse("content://telephony/carriers");

	TelephonyManager telMgr;
	private LocationManager mLocationManager;
	/**
	 * Mirrors the data connection state; set by isDataConnectionOpen.
	 */
	boolean isEnabled;
	/**
	 * Assigned in onResume, before isWifiOpen and view3Listener read it.
	 */
	private WifiManager wifimanager;

	private TextView statusInfo;
	private TextView healthInfo;
	private TextView voltageInfo;
	private TextView temperatureInfo;
	private TextView technologyInfo;
	private LocationManager locationmanager;

	/**
	 * Holds the latest help dialog so its own touch handler can reach it to dismiss it.
	 */
	private AlertDialog dialog1;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Removing the title must happen before setContentView; requestWindowFeature throws once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.batteryinfo_main);

		// Binds the views and attaches the click listeners; it must follow setContentView,
		// otherwise findViewById returns null for every id.
		findView();

		// Used later by isDataConnectionOpen and by the data open and close calls.
		telMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

		batterylevel = (TextView) findViewById(R.id.batterylevel);

		timeview = (TextView) findViewById(R.id.time);
		wifitime3 = (TextView) findViewById(R.id.wifitime3);
		// Despite the field name, this view shows the device model string.
		timeview.setText(android.os.Build.MODEL);
		// ServiceManager.getService is static; it is invoked through a fresh instance here. Any
		// failure, such as a missing class, a null binder or a failed transaction, is printed and
		// skipped, leaving wifitime3 as the layout set it.
		try {
			// Fetch the hidden battery stats service through ServiceManager via reflection
			Class<?> clsmanager = Class.forName("android.os.ServiceManager");
			Object m_service = clsmanager.newInstance();
			Method method = clsmanager.getMethod("getService", String.class);
			batteryinfo = method.invoke(m_service, "batteryinfo");
			byte[] data = getStatistics();
			Parcel parcel = Parcel.obtain();
			// unmarshall fills the parcel from the byte array, and setDataPosition(0) rewinds it
			// so Result reads from the first byte.
			parcel.unmarshall(data, 0, data.length);
			parcel.setDataPosition(0);

			Result re = new Result();
			// Hands the parsed parcel and the wifitime3 view to Result.result.
			re.result(parcel, wifitime3);
		} catch (Exception e) {

			e.printStackTrace();
		}

		// Starts the clock loop. It ticks once per second until onDestroy interrupts it.
		myThread.start();

		// Passes the ad view, an image view and this activity to AdMaanger.manageAd.
		AdView ad = (AdView) this.findViewById(R.id.ad);
		ImageView imgAd = (ImageView) this.findViewById(R.id.imgAd);
		AdMaanger adm = new AdMaanger();
		adm.manageAd(ad, imgAd, this);
	}

	/**
	 * Binds every view field to its id in the current layout. Only view1 to view6 and view13 get
	 * click listeners; view7 to view10 and current1 are indicator images changed by code.
	 */
	public void findView() {
		one = (TextView) findViewById(R.id.first);
		two = (TextView) findViewById(R.id.second);
		three = (TextView) findViewById(R.id.third);
		four = (TextView) findViewById(R.id.four);
		five = (TextView) findViewById(R.id.five);
		six = (TextView) findViewById(R.id.six);
		message = (TextView) findViewById(R.id.message);

		image1 = (ImageView) findViewById(R.id.image1);

		wifitime = (TextView) findViewById(R.id.wifitime);
		videotime = (TextView) findViewById(R.id.videotime);

		gametime = (TextView) findViewById(R.id.gametime);

		gametime3 = (TextView) findViewById(R.id.gametime3);

		videotime3 = (TextView) findViewById(R.id.videotime3);

		statusInfo = (TextView) findViewById(R.id.statusInfo);
		healthInfo = (TextView) findViewById(R.id.healthInfo);
		voltageInfo = (TextView) findViewById(R.id.voltageInfo);
		temperatureInfo = (TextView) findViewById(R.id.temperatureInfo);
		technologyInfo = (TextView) findViewById(R.id.technologyInfo);

		view1 = (ImageView) findViewById(R.id.view1);
		view2 = (ImageView) findViewById(R.id.view2);
		view2.setOnClickListener(view2Listener);
		view3 = (ImageView) findViewById(R.id.view3);
		view3.setOnClickListener(view3Listener);
		view4 = (ImageView) findViewById(R.id.view4);
		view4.setOnClickListener(view4Listener);
		view5 = (ImageView) findViewById(R.id.view5);
		view5.setOnClickListener(view5Listener);
		view6 = (ImageView) findViewById(R.id.view6);
		view6.setOnClickListener(view6Listener);
		view7 = (ImageView) findViewById(R.id.view7);
		view8 = (ImageView) findViewById(R.id.view8);
		view1.setOnClickListener(view1Listener);

		view9 = (ImageView) findViewById(R.id.view9);
		view10 = (ImageView) findViewById(R.id.view10);
		taskmanagerview = (ImageView) findViewById(R.id.view13);
		taskmanagerview.setOnClickListener(taskmanagerviewListener);

		current1 = (ImageView) findViewById(R.id.current1);

		// Prints the Android release string to standard output.
		System.out.println(android.os.Build.VERSION.RELEASE);
	}

	/**
	 * Sends the first call transaction to the battery stats binder and returns the byte array from
	 * the reply. readException rethrows a remote failure, and both parcels are recycled even when
	 * the call throws.
	 */
	public byte[] getStatistics() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		byte[] _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			((IBinder) batteryinfo).transact(IBinder.FIRST_CALL_TRANSACTION, _data, _reply, 0);
			_reply.readException();
			// createByteArray reads a length-prefixed array and returns null when the stored
			// length is negative; onCreate then fails on data.length, and that failure is caught
			// there.
			_result = _reply.createByteArray();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	/**
	 * Registration is paired with the unregister in onPause. ACTION_BATTERY_CHANGED is sticky, so
	 * registering delivers the last battery state at once and the display fills without waiting
	 * for a change.
	 */
	protected void onResume() {
		super.onResume();

		IntentFilter mIntentFilter = new IntentFilter();

		mIntentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
		registerReceiver(mBroadcastReceiver, mIntentFilter);
		// Below Android 2.0 the Bluetooth icons are not refreshed; above it, any exception from
		// the state query is ignored.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {

		} else {
			try {
				isbluetoothOpen();
			} catch (Exception e) {

			}

		}
		// The managers are fetched here, before the refresh helpers that read them and before any
		// listener can run.
		wifimanager = (WifiManager) getSystemService(WIFI_SERVICE);
		isWifiOpen();
		locationmanager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		isgpsOpen();
		isDataConnectionOpen();
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// An interrupt during sleep ends the loop. One that arrives while messages are being
		// posted leaves the interrupted flag set, so the next sleep throws at once and the thread
		// still ends.
		myThread.interrupt();
	}

	protected void onPause() {
		super.onPause();
		// While paused no battery updates are handled; onResume re-registers and receives the
		// sticky state again.
		unregisterReceiver(mBroadcastReceiver);
	}

	/**
	 * Paints the Bluetooth button and indicator with the same drawables view1Listener uses for
	 * each state.
	 */
	public void isbluetoothOpen() {

		if (PhoneUtils.isBluetoothOpen()) {
			view1.setImageResource(R.drawable.batteryinfo_button_2);
			view7.setImageResource(R.drawable.batteryinfo_blue);
		} else {

			view1.setImageResource(R.drawable.batteryinfo_button);
			view7.setImageResource(R.drawable.batteryinfo_blue2);
		}
	}

	/**
	 * Same pairing of drawables as view3Listener, read from the current Wi-Fi state.
	 */
	public void isWifiOpen() {
		if (wifimanager.isWifiEnabled()) {
			view3.setImageResource(R.drawable.batteryinfo_button_2);
			view9.setImageResource(R.drawable.batteryinfo_wifi_2);

		} else {
			view3.setImageResource(R.drawable.batteryinfo_button);
			view9.setImageResource(R.drawable.batteryinfo_wifi_1);
		}

	}

	/**
	 * Paints the GPS button and indicator from whether the GPS provider is enabled.
	 */
	public void isgpsOpen() {
		boolean isgpsOpen = locationmanager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
		if (isgpsOpen) {

			view2.setImageResource(R.drawable.batteryinfo_button_2);
			view8.setImageResource(R.drawable.batteryinfo_gps);
		} else {
			view2.setImageResource(R.drawable.batteryinfo_button);
			view8.setImageResource(R.drawable.batteryinfo_gps_2);
		}
	}

	/**
	 * Only DATA_CONNECTED counts as on; a connecting or suspended connection sets isEnabled to
	 * false and shows the off icons.
	 */
	public void isDataConnectionOpen() {
		if (telMgr.getDataState() == TelephonyManager.DATA_CONNECTED)
			isEnabled = true;
		else
			isEnabled = false;
		try {
			if (isEnabled) {
				view4.setImageResource(R.drawable.batteryinfo_button_2);
				view10.setImageResource(R.drawable.batteryinfo_levelup);
			} else {
				view4.setImageResource(R.drawable.batteryinfo_button);
				view10.setImageResource(R.drawable.batteryinfo_levelup2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Goes through the telephony interface returned by PhoneUtils.getITelephony; failures are
	 * printed, and the caller has already changed the icons.
	 */
	public void openDataConnection() {

		try {
			PhoneUtils.getITelephony(telMgr).enableDataConnectivity();
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void closeDataConnection() {

		try {
			PhoneUtils.getITelephony(telMgr).disableDataConnectivity();
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Last battery level reported by the receiver.
	 */
	private int level;
	/**
	 * Missing integer extras default to 0 and a missing technology string gives null. The
	 * extracted values drive the battery icon, the text fields and the time estimates.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
				String statusString = "";
				int status1 = intent.getIntExtra("status", 0);
				int health1 = intent.getIntExtra("health", 0);
				boolean present = intent.getBooleanExtra("present", false);
				level = intent.getIntExtra("level", 0);
				int scale = intent.getIntExtra("scale", 0);
				int icon_small = intent.getIntExtra("icon-small", 0);
				int plugged = intent.getIntExtra("plugged", 0);
				int voltage = intent.getIntExtra("voltage", 0);
				int temperature = intent.getIntExtra("temperature", 0);
				String technology = intent.getStringExtra("technology");

				// A status code not listed here leaves statusString empty, so no icon branch runs
				// and statusInfo shows blank text.
				switch (status1) {
				case BatteryManager.BATTERY_STATUS_UNKNOWN:
					statusString = "unknown";
					break;
				case BatteryManager.BATTERY_STATUS_CHARGING:
					statusString = "charging";
					break;
				case BatteryManager.BATTERY_STATUS_DISCHARGING:
					statusString = "discharging";
					break;
				case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
					statusString = "not charging";
					break;
				case BatteryManager.BATTERY_STATUS_FULL:
					statusString = "full";
					break;
				}

				// Charging picks a green icon by tens: level 47 falls in 40 to 49 and shows the
				// forty icon. Levels 1 to 19 both use the ten icon, and level 0 hides current1.
				if (statusString == "charging") {
					if (level < 10 && level > 0) {
						current1
								.setImageResource(R.drawable.batteryinfo_ten_green);

					} else if (level >= 10 && level < 20) {
						current1
								.setImageResource(R.drawable.batteryinfo_ten_green);
					} else if (level >= 20 && level < 30) {
						current1
								.setImageResource(R.drawable.batteryinfo_twenty_green);
					} else if (level >= 30 && level < 40) {
						current1
								.setImageResource(R.drawable.batteryinfo_thirty_green);
					} else if (level >= 40 && level < 50) {
						current1
								.setImageResource(R.drawable.batteryinfo_fourty_green);
					} else if (level >= 50 && level < 60) {
						current1
								.setImageResource(R.drawable.batteryinfo_fifty_green);

					} else if (level >= 60 && level < 70) {
						current1
								.setImageResource(R.drawable.batteryinfo_sixty_green);
					} else if (level >= 70 && level < 80) {
						current1
								.setImageResource(R.drawable.batteryinfo_seventy_green);

					} else if (level >= 80 && level < 90) {
						current1
								.setImageResource(R.drawable.batteryinfo_eighty_green);
					} else if (level >= 90 && level < 100) {
						current1
								.setImageResource(R.drawable.batteryinfo_ninety_green);
					} else if (level == 100) {
						current1
								.setImageResource(R.drawable.batteryinfo_hundred_green);
					} else if (level == 0) {
						current1.setVisibility(View.INVISIBLE);
					}

				}
				// Discharging or not charging picks a blue icon by tens down to 20, and a red ten
				// icon for levels 1 to 19; level 72 shows the seventy icon, and level 0 hides
				// current1.
				if (statusString == "not charging"
						|| statusString == "discharging") {
					if (level == 100) {
						current1
								.setImageResource(R.drawable.batteryinfo_hundred_blue);
					} else if (level < 100 && level >= 90) {
						current1
								.setImageResource(R.drawable.batteryinfo_ninety_blue);
					} else if (level < 90 && level >= 80) {
						current1
								.setImageResource(R.drawable.batteryinfo_eighty_blue);
					} else if (level < 80 && level >= 70) {
						current1
								.setImageResource(R.drawable.batteryinfo_seventy_blue);
					} else if (level < 70 && level >= 60) {
						current1
								.setImageResource(R.drawable.batteryinfo_sixty_blue);
					} else if (level < 60 && level >= 50) {
						current1
								.setImageResource(R.drawable.batteryinfo_fifty_blue);
					} else if (level < 50 && level >= 40) {
						current1
								.setImageResource(R.drawable.batteryinfo_fourty_blue);
					} else if (level < 40 && level >= 30) {
						current1
								.setImageResource(R.drawable.batteryinfo_thirsty_blue);
					} else if (level < 30 && level >= 20) {
						current1
								.setImageResource(R.drawable.batteryinfo_twenty_blue);
					}

					else if (level < 20 && level >= 10) {
						current1.setImageResource(R.drawable.batteryinfo_ten_red);

					} else if (level <= 10 && level > 0) {
						current1.setImageResource(R.drawable.batteryinfo_ten_red);
					} else if (level == 0) {
						current1.setVisibility(View.INVISIBLE);
					}

				}
				// A full status always shows the hundred icon, whatever level reports.
				if (statusString == "full") {
					current1.setImageResource(R.drawable.batteryinfo_hundred_green);
				}
				String healthString = "";
				// The extra default 0 and BATTERY_HEALTH_UNKNOWN both map to unknown; any code not
				// listed leaves the health text blank.
				switch (health1) {
				case 0:
					healthString = "unknown";
					break;
				case BatteryManager.BATTERY_HEALTH_UNKNOWN:
					healthString = "unknown";
					break;
				case BatteryManager.BATTERY_HEALTH_GOOD:
					healthString = "good";
					break;
				case BatteryManager.BATTERY_HEALTH_OVERHEAT:
					healthString = "overheat";
					break;
				case BatteryManager.BATTERY_HEALTH_DEAD:
					healthString = "dead";
					break;
				case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
					healthString = "voltage";
					break;
				case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
					healthString = "unspecified failure";
					break;
				}
				statusInfo.setText(statusString);
				healthInfo.setText(healthString);
				// Voltage arrives in millivolts. Temperature arrives in tenths of a degree
				// Celsius, and integer division truncates it, so 285 is shown as 28℃.
				voltageInfo.setText(String.valueOf(voltage) + "mV");
				temperatureInfo.setText(String.valueOf(temperature / 10)
						+ "\u2103");
				technologyInfo.setText(technology);

				batterylevel.setText(String.valueOf(level) + "%");

				// Estimated remaining times shown as hours:minutes
				wifitime.setText(String.valueOf(level * 298 / 100 / 60) + ":"
						+ level * 298 / 100 % 60);
				videotime.setText(String.valueOf(level * 395 / 100
						/ 60 + ":" + level * 395 / 100 % 60));
				gametime.setText(String.valueOf(level * 358 / 100
						/ 60 + ":" + level * 358 / 100 % 60));
				gametime3.setText(String.valueOf(level * 358 / 100
						/ 60 + ":" + level * 358 / 100 % 60));
				videotime3.setText(String.valueOf(level * 610 / 100
						/ 60 + ":" + (level * 610 / 100) % 60));
				// Appends a literal 0 after the minutes: level 50 gives 12000 minutes, 12000 / 60
				// = 200 and 12000 % 60 = 0, so the text is "200:00".
				message.setText(String.valueOf(level * 24000 / 100
						/ 60 + ":" + level * 24000 / 100 % 60) + "0");

			}
		}

	};
	/**
	 * Each second it splits hour, minute and second into tens and units digits and posts six
	 * messages, with what holding the digit and obj the target view; 14:07:35 sends 1, 4, 0, 7, 3,
	 * 5. The views are changed by myHandler on the main thread, because Android views may only be
	 * touched from the thread that created them.
	 */
	Thread myThread = new Thread() {
		@Override
		public void run() {
			while (true) {
				Calendar ca = Calendar.getInstance();
				hour = ca.get(Calendar.HOUR_OF_DAY);
				minute = ca.get(Calendar.MINUTE);
				second = ca.get(Calendar.SECOND);
				Message msg01 = new Message();
				msg01.what = hour / 10;
				msg01.obj = one;
				myHandler.sendMessage(msg01);

				Message msg02 = new Message();
				msg02.what = hour % 10;
				msg02.obj = two;
				myHandler.sendMessage(msg02);

				Message msg03 = new Message();
				msg03.what = minute / 10;
				msg03.obj = three;
				myHandler.sendMessage(msg03);

				Message msg04 = new Message();
				msg04.what = minute % 10;
				msg04.obj = four;
				myHandler.sendMessage(msg04);

				Message msg05 = new Message();
				msg05.what = second / 10;
				msg05.obj = five;
				myHandler.sendMessage(msg05);

				Message msg06 = new Message();
				msg06.what = second % 10;
				msg06.obj = six;
				myHandler.sendMessage(msg06);

				try {
					// An interruption ends the loop.
					sleep(1000);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	};

	/**
	 * Created during field initialisation on the main thread, so it runs on the main looper. It
	 * maps each digit 0 to 9 to its string; any other value is ignored, though the clock thread
	 * never sends one because hours stay below 24 and minutes and seconds below 60.
	 */
	Handler myHandler = new Handler() {
		
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				((TextView) msg.obj).setText("1");
				break;

			case 2:
				((TextView) msg.obj).setText("2");
				break;
			case 3:
				((TextView) msg.obj).setText("3");
				break;
			case 4:
				((TextView) msg.obj).setText("4");
				break;
			case 5:
				((TextView) msg.obj).setText("5");
				break;
			case 6:
				((TextView) msg.obj).setText("6");
				break;
			case 7:

				((TextView) msg.obj).setText("7");
				break;
			case 8:

				((TextView) msg.obj).setText("8");
				break;
			case 9:

				((TextView) msg.obj).setText("9");
				break;
			case 0:

				((TextView) msg.obj).setText("0");
				break;

			}
		}
	};

}
