/*
 * Checks the task manager list of running apps, which loads on a separate thread and then swaps in
 * a new adapter. Size and storage fixtures are registered before the activity is built. waitList
 * then pumps the main looper until the adapter changes, and every test that triggers a load or
 * reload must call it before reading rows. The tests also cover the row dialog's start, uninstall,
 * details and stop actions, the per-app network flag, and the storage bars.
 */
package com.solvotro.taskmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.solvotro.easybox.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {

	/**
	 * The stats must be registered before the activity is built, because it reads them during its
	 * first load.
	 */
	TaskManager start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Start.phone(app);
		// Sizes in bytes, so that each part is cut to whole KB on its own.
		PackageManager pm = app.getPackageManager();
		PackageStats st = new PackageStats(app.getPackageName());
		st.codeSize = 2048;
		st.cacheSize = 1500;
		st.dataSize = 3000;
		shadowOf(pm).addPackage(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES), st);
		TaskManager tm = Robolectric.buildActivity(TaskManager.class).setup().get();
		waitList(tm, null);
		return tm;
	}

	/** Lets the loading thread and the main looper take turns until a new list arrives. */
	static void waitList(TaskManager tm, ListAdapter old) throws Exception {
		// Waits at most 100 rounds of 50 ms, about five seconds, letting the main looper run
		// whatever the loader posts.
		for (int i = 0; i < 100 && tm.getListView().getAdapter() == old; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		// Fails if no new adapter arrived in time.
		assertNotSame(old, tm.getListView().getAdapter());
	}

	static Object bitmap(View v) {
		return ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
	}

	@Test
	public void listsRunningAppsWithSizeAndFlags() throws Exception {
		TaskManager tm = start();
		// The progress bar is hidden once the list has loaded.
		assertEquals(View.GONE, tm.progressBar.getVisibility());
		LauncherAdapter a = (LauncherAdapter) tm.getListView().getAdapter();
		// Only this app's own process is running here, so the list has one row.
		assertEquals(1, a.getCount());
		ViewGroup row = (ViewGroup) a.getView(0, null, tm.getListView());
		assertNotNull(((ImageView) row.getChildAt(0)).getDrawable());
		ViewGroup center = (ViewGroup) row.getChildAt(2);
		ViewGroup texts = (ViewGroup) center.getChildAt(0);
		assertEquals("EasyBox", ((TextView) texts.getChildAt(0)).getText().toString());
		// Each part is truncated to KB on its own: 2 + 1 + 2.
		assertEquals("(5KB)", ((TextView) texts.getChildAt(1)).getText().toString());
		ViewGroup flags = (ViewGroup) center.getChildAt(1);
		// The flag icons are matched by identity with the adapter's own bitmaps.
		assertSame(a.bitmap3, bitmap(flags.getChildAt(0)));
		assertSame(a.bitmap4, bitmap(flags.getChildAt(1)));
		// The network flag stands under the system flag, not on it.
		row.measure(0, 0);
		row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
		assertEquals(flags.getChildAt(0).getBottom(), flags.getChildAt(1).getTop());
	}

	@Test
	public void listLoadsWhenSizesCannotBeRead() throws Exception {
		// No Settings package, so no size observer: the row shows 0 KB.
		TaskManager tm = Robolectric.buildActivity(TaskManager.class).setup().get();
		waitList(tm, null);
		ViewGroup row = (ViewGroup) tm.getListView().getAdapter().getView(0, null, tm.getListView());
		ViewGroup texts = (ViewGroup) ((ViewGroup) row.getChildAt(2)).getChildAt(0);
		assertEquals("(0KB)", ((TextView) texts.getChildAt(1)).getText().toString());
	}

	/** A running app with one launcher activity; perms null when it requests none. */
	static ActivityManager.RunningAppProcessInfo app(Context c, String pkg, String[] perms) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.requestedPermissions = perms;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		info.applicationInfo.processName = pkg;
		shadowOf(c.getPackageManager()).addPackage(info, new PackageStats(pkg));
		ResolveInfo ri = new ResolveInfo();
		ri.activityInfo = new ActivityInfo();
		ri.activityInfo.packageName = pkg;
		ri.activityInfo.name = pkg + ".Main";
		ri.activityInfo.processName = pkg;
		ri.activityInfo.applicationInfo = info.applicationInfo;
		ri.activityInfo.nonLocalizedLabel = pkg;
		Intent it = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(c.getPackageManager()).addResolveInfoForIntent(it, ri);
		return new ActivityManager.RunningAppProcessInfo(pkg, 1, new String[] {pkg});
	}

	/** Mail, which requests INTERNET, and Clock, which requests nothing, are running. */
	static TaskManager mailAndClock(List<ActivityManager.RunningAppProcessInfo> running) throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		Start.phone(c);
		running.add(app(c, "com.example.mail", new String[] {"android.permission.INTERNET"}));
		running.add(app(c, "com.example.clock", null));
		// The order of running sets the order of rows.
		shadowOf((ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(running);
		TaskManager tm = Robolectric.buildActivity(TaskManager.class).setup().get();
		waitList(tm, null);
		return tm;
	}

	@Test
	public void netFlagFollowsEachAppsOwnPermissions() throws Exception {
		TaskManager tm = mailAndClock(new ArrayList<>());
		List<String> order = new ArrayList<>();
		for (LauncherItem item : tm.lvalue) {
			order.add(item.getName() + "=" + item.getWifi());
		}
		// getWifi is 1 only for the app that requests INTERNET.
		assertEquals("[com.example.mail=1, com.example.clock=0]", order.toString());
	}

	@Test
	public void aTapDuringAReloadActsOnTheRowShown() throws Exception {
		List<ActivityManager.RunningAppProcessInfo> running = new ArrayList<>();
		TaskManager tm = mailAndClock(running);
		// Mail has stopped, and a reload has built its new list but not shown it yet.
		shadowOf(tm.activityManager).setProcesses(running.subList(1, 2));
		// addLauncher runs off the main thread as in a real reload, while the loop keeps the main
		// looper turning until it ends.
		Thread reload = new Thread(tm::addLauncher);
		reload.start();
		while (reload.isAlive()) {
			shadowOf(Looper.getMainLooper()).idle();
			reload.join(20);
		}
		// The list still shows Mail and Clock, so position 1 is Clock, even though Clock sits at 0
		// in the newly built list.
		tm.getListView().performItemClick(null, 1, 1);
		// Item 0 of the row dialog starts the row's app.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("com.example.clock.Main", shadowOf(tm).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void showsStorageAndBars() throws Exception {
		// Start.phone's stores, in 4096-byte blocks: 4096 MB inside (past the int range) and
		// 8192 MB on the SD card, a quarter free each.
		TaskManager tm = start();
		// Available over total, in MB.
		assertEquals("Memory(1024/4096MB)", tm.tview1.getText().toString());
		assertEquals("SD card(2048/8192MB)", tm.tview2.getText().toString());
		// A full bar is 0.44375 of the screen width; with three quarters of each store used, each
		// bar is three quarters of that, give or take 1 px of rounding.
		int full = (int) (0.44375 * tm.getResources().getDisplayMetrics().widthPixels);
		assertEquals(full * 3 / 4, tm.imageView3.getLayoutParams().width, 1);
		assertEquals(full * 3 / 4, tm.imageView4.getLayoutParams().width, 1);
	}

	@Test
	public void noSdCardCountsAsEmpty() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// Stats are registered for the removed card, yet both sizes come out 0. The media state
		// decides, not the figures.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 25600, 12800, 12800);
		assertEquals(0, new Store().getTotalSize());
		assertEquals(0, new Store().getAvailableSize());
	}

	@Test
	public void rowDialogActions() throws Exception {
		TaskManager tm = start();
		ListView lv = tm.getListView();
		lv.performItemClick(null, 0, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// For the app's own row, item 0 starts no activity.
		assertNull(shadowOf(tm).getNextStartedActivity());
		// A long press opens the same dialog; item 1 asks to uninstall the package.
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent it = shadowOf(tm).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, it.getAction());
		assertEquals("package:com.solvotro.easybox", it.getDataString());
		// From API 28 the installer answers ACTION_DELETE only for an app that declares this.
		assertTrue(Arrays.asList(tm.getPackageManager().getPackageInfo(tm.getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions)
				.contains("android.permission.REQUEST_DELETE_PACKAGES"));
		lv.performItemClick(null, 0, 0);
		// Item 2 opens the system's app details screen, with the package passed in the pkg extra.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		it = shadowOf(tm).getNextStartedActivity();
		assertEquals("com.android.settings.InstalledAppDetails", it.getComponent().getClassName());
		assertEquals("com.solvotro.easybox", it.getStringExtra("pkg"));
		lv.performItemClick(null, 0, 0);
		// Item 3 stops the app's background processes and starts a reload, which waitList waits
		// for.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		assertEquals("com.solvotro.easybox", shadowOf(tm.activityManager).getBackgroundPackage());
		waitList(tm, lv.getAdapter());
	}

	@Test
	public void closeButtonStopsAfterConfirm() throws Exception {
		TaskManager tm = start();
		ListAdapter old = tm.getListView().getAdapter();
		ViewGroup row = (ViewGroup) old.getView(0, null, tm.getListView());
		// Child 1 of the row is the close button; it only asks first and stops nothing until the
		// positive button is pressed.
		row.getChildAt(1).performClick();
		assertNull(shadowOf(tm.activityManager).getBackgroundPackage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitList(tm, old);
		assertEquals("com.solvotro.easybox", shadowOf(tm.activityManager).getBackgroundPackage());
	}
}
