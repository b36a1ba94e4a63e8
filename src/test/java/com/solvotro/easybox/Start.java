/*
 * Runs the app the way a device would, for looking at rather than asserting. start gives the
 * device its parts through phone and opens MainForm. It can tap tile N and open the activity that
 * tap started. It then drains the main looper for about three seconds, draws the window to
 * target/screen.png and prints the visible texts. phone is also used by the tool tests, which must
 * call it before building their activities.
 */
package com.solvotro.easybox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Starts the app as the host would: gives the device what a phone has, opens MainForm and, with
 * -Dtile=N, taps that tile and opens the tool it starts. Writes target/screen.png and prints the
 * screen's texts. Not a test: run it with mvn test -Dtest=Start [-Dtile=N].
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		phone(app);
		Activity screen = Robolectric.buildActivity(MainForm.class).setup().get();
		String tile = System.getProperty("tile");
		if (tile != null) {
			GridView grid = (GridView) screen.findViewById(R.id.gridview);
			int n = Integer.parseInt(tile);
			// The click only records the started intent, so the intent is read back and the
			// activity is built with that same intent.
			grid.performItemClick(grid.getAdapter().getView(n, null, grid), n, n);
			Intent it = shadowOf(screen).getNextStartedActivity();
			// asSubclass throws ClassCastException if the component named in the intent is not an
			// Activity.
			Class<? extends Activity> cls = Class.forName(it.getComponent().getClassName())
					.asSubclass(Activity.class);
			screen = Robolectric.buildActivity(cls, it).setup().get();
		}
		// Work that other threads hand to the main thread (loaded lists, clock ticks) lands here.
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		View root = screen.getWindow().getDecorView();
		// Uses the decor view's laid-out size; a width or height of 0 would make createBitmap
		// throw.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		File png = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality of 100 has no effect.
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen " + screen.getClass().getName() + " -> " + png.getAbsolutePath());
		print(root);
	}

	/** What a phone has and the tools use. */
	public static void phone(Context app) throws Exception {
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra("status", BatteryManager.BATTERY_STATUS_DISCHARGING)
				.putExtra("health", BatteryManager.BATTERY_HEALTH_GOOD)
				.putExtra("level", 76).putExtra("scale", 100)
				.putExtra("voltage", 4012).putExtra("temperature", 315)
				.putExtra("technology", "Li-ion");
		// Sticky, so a receiver registered later, such as the battery screen's, still gets this
		// intent when it registers.
		app.sendStickyBroadcast(battery);

		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		// One back-facing camera with id 0, the id the flashlight test expects to be opened.
		ShadowCamera.addCameraInfo(0, back);

		SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));

		// 1 GB free of 4 GB inside, 2 GB free of 8 GB on the SD card, in 4 KB blocks.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1048576, 262144, 262144);
		// The mounted state makes Store report the SD card sizes instead of 0.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2097152, 524288, 524288);

		// The task manager reads package sizes through the Settings app's size observer.
		PackageInfo settings = new PackageInfo();
		settings.packageName = "com.android.settings";
		settings.applicationInfo = new android.content.pm.ApplicationInfo();
		settings.applicationInfo.packageName = settings.packageName;
		settings.applicationInfo.sourceDir = new File("target/resources.ap_").getAbsolutePath();
		shadowOf(app.getPackageManager()).installPackage(settings);
		PackageInfo self = app.getPackageManager().getPackageInfo(app.getPackageName(),
				android.content.pm.PackageManager.GET_ACTIVITIES);
		// Fixed sizes for this package's entry: 2048 KB of code, 300 KB of data and 100 KB of
		// cache, 2448 KB in all.
		PackageStats stats = new PackageStats(app.getPackageName());
		stats.codeSize = 2048 * 1024;
		stats.dataSize = 300 * 1024;
		stats.cacheSize = 100 * 1024;
		shadowOf(app.getPackageManager()).addPackage(self, stats);
	}

	/**
	 * Walks depth-first, skips any view that is not visible along with its whole subtree, and
	 * prints each non-empty TextView's text indented by two spaces.
	 */
	static void print(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("  " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
