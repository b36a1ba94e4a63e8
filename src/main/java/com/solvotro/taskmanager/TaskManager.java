/*
 * Lists the launcher activities whose process is running, each with icon, label, a system flag, an
 * INTERNET-permission flag and a size in KB, beneath two usage bars built from the Store figures.
 * onResume calls refresh, which runs addLauncher on a new thread to build a fresh list and adapter
 * and then broadcasts ACTION_LOADFINISH. LoadFinishReceiver is registered in onCreate and
 * unregistered in onDestroy. On the main thread it hides the progress bar and installs that
 * adapter. A tap or long press on a row opens a dialog to switch to, uninstall, inspect or stop
 * that app.
 */
package com.solvotro.taskmanager;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvotro.easybox.R;

import java.util.ArrayList;
import java.util.List;

public class TaskManager extends ListActivity implements
		AdapterView.OnItemLongClickListener {
	ActivityManager activityManager;
	PackageManager pkgMgt;
	Bitmap green;
	Bitmap blue;
	/**
	 * Replaced with a new list by every addLauncher call; the dialog reads the list held by the
	 * adapter currently set on the ListView, not this field.
	 */
	ArrayList<LauncherItem> lvalue;
	ImageView imageView1;
	ImageView imageView2;
	ImageView imageView3;
	ImageView imageView4;
	TextView tview1;
	TextView tview2;
	/**
	 * Full bar span, 0.6375 of the screen width in pixels; setImageView subtracts 0.19375 of the
	 * width from it to get the length a bar has at 100 % use.
	 */
	float widthScale;
	/**
	 * The four sizes come from Store in excuStore and are treated as bytes, since setImageView
	 * divides them by 1024 * 1024 and labels the result MB.
	 */
	long totalI;
	long totalExternal;
	long availI;
	long availExternal;
	int position;
	LauncherAdapter adapter;
	/**
	 * Per-item flags, 1 or 0, written on each match in addLauncher and copied into that
	 * LauncherItem before the next match overwrites them.
	 */
	int system = 0;
	int wifi = 0;
	PackageManagerExt pmanager;
	private int packageSize;
	ProgressBar progressBar;
	/**
	 * Sent by the loading thread and received only by loadFinish, which links the background load
	 * to the views.
	 */
	private static final String ACTION_LOADFINISH = "com.zhiyi.taskmanager.ACTION_LOADFINISH";
	private BroadcastReceiver loadFinish = new LoadFinishReceiver();

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.taskmanager_main);
		pmanager = new PackageManagerExt(TaskManager.this);
		activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		getListView().setOnItemLongClickListener(this);
		// Sizes must be read before setImageView formats them, and init must find the views and
		// decode the bitmaps before setImageView uses them.
		excuStore();
		init();
		setImageView();
		IntentFilter filter = new IntentFilter(ACTION_LOADFINISH);
		// Registered here, before onResume starts the first refresh, so the first completion
		// broadcast is not missed.
		registerReceiver(loadFinish, filter);
		setListAdapter(adapter);
	}

	/**
	 * Querying packages, sizes and permissions for every running app happens off the main thread.
	 * Completion is signalled by broadcast so the views are only touched in onReceive. addLauncher
	 * is synchronized, so a reload waits for one still running.
	 */
	public void refresh() {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				addLauncher();
				Intent in = new Intent(ACTION_LOADFINISH);
				sendBroadcast(in);
			}
		});
		t.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every return to the foreground so apps started or stopped meanwhile show up;
		// each call starts another thread.
		refresh();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(loadFinish);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private class LoadFinishReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context ctx, Intent intent) {
			// Runs on the main thread, so hiding the bar and swapping in the adapter that
			// addLauncher built last happen here rather than on the loading thread.
			progressBar.setVisibility(View.GONE);
			getListView().setAdapter(adapter);
		}
	}

	public void init() {
		imageView1 = (ImageView) findViewById(R.id.ImageV);
		imageView2 = (ImageView) findViewById(R.id.ImageV1);
		imageView3 = (ImageView) findViewById(R.id.nu1);
		imageView4 = (ImageView) findViewById(R.id.nu2);
		tview1 = (TextView) findViewById(R.id.tview);
		tview2 = (TextView) findViewById(R.id.tview2);
		green = BitmapFactory.decodeResource(getResources(),
				R.drawable.taskmanager_five);
		blue = BitmapFactory.decodeResource(getResources(),
				R.drawable.taskmanager_six);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
	}

	public void excuStore() {
		Store store = new Store();
		availI = store.getAvailableInternalMemorySize();
		totalI = store.getTotalInternalMemorySize();
		availExternal = store.getAvailableSize();
		totalExternal = store.getTotalSize();
	}

	public void setImageView() {
		int data = 1024 * 1024;
		tview1
				.setText(getResources().getString(R.string.taskmanager_Memory)
						+ "(" + (availI) / (data) + "/" + (totalI) / (data)
						+ "MB)");
		tview2
				.setText(getResources().getString(R.string.taskmanager_SDCard)
						+ "(" + (availExternal) / (data) + "/"
						+ (totalExternal) / (data) + "MB)");
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int x = dm.widthPixels;
		widthScale = (float) (0.6375 * x);
		imageView1.setImageBitmap(green);
		imageView2.setImageBitmap(blue);
		// Multiplying by 1.0 makes the division floating point; with long operands alone, any used
		// fraction below 1 would become 0.
		double scaleImage1 = (totalI - availI * 1.0) / totalI;
		double scaleImage2 = 0;
		// A zero total skips the division and leaves the second bar at width 0.
		if (totalExternal != 0) {
			scaleImage2 = (totalExternal - availExternal * 1.0) / totalExternal;
		}
		double difValue1 = 0.19375 * x;
		double difValue2 = 0.19375 * x;
		ViewGroup.LayoutParams layout1 = imageView3.getLayoutParams();
		// A full bar spans 0.6375x − 0.19375x = 0.44375x pixels; on a 480 px wide screen that is
		// 306 − 93 = 213, and 75 % used gives (int) 159.75 = 159.
		layout1.width = (int) ((widthScale - difValue1) * scaleImage1);
		imageView3.setLayoutParams(layout1);
		ViewGroup.LayoutParams layout2 = imageView4.getLayoutParams();
		layout2.width = (int) ((widthScale - difValue2) * scaleImage2);
		imageView4.setLayoutParams(layout2);
	}

	/**
	 * Pairs each launcher activity with every running process of the same name, so an activity is
	 * added once per matching process entry. Being synchronized on the activity, two refresh
	 * threads run one after the other. The adapter field is replaced only at the end, so the rows
	 * on screen change only when the receiver installs it.
	 */
	public synchronized void addLauncher() {
		lvalue = new ArrayList<LauncherItem>();
		pkgMgt = this.getPackageManager();
		Intent it = new Intent(Intent.ACTION_MAIN);
		it.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> ra = pkgMgt.queryIntentActivities(it, 0);
		List<ActivityManager.RunningAppProcessInfo> list2 = activityManager
				.getRunningAppProcesses();
		for (int i = 0; i < ra.size(); i++) {
			ActivityInfo ai = ra.get(i).activityInfo;
			for (int j = 0; j < list2.size(); j++) {
				if (ai.processName.equals(list2.get(j).processName)) {
					if ((ai.processName.startsWith("com.android"))
							|| (ai.processName.startsWith("android"))) {
						system = 1;
					} else {
						system = 0;
					}
					Drawable icon = ai.loadIcon(pkgMgt);
					String label = ai.loadLabel(pkgMgt).toString();
					ApplicationInfo applicationInfo = ai.applicationInfo;
					ComponentName c = new ComponentName(
							ai.applicationInfo.packageName, ai.name);
					PackageStats packageStats = pmanager
							.getPackageStats(ai.applicationInfo.packageName);
					// Size in KB, with each part truncated on its own. Code 2048 B, cache 1500 B
					// and data 3000 B give 2 + 1 + 2 = 5. A size that cannot be read counts as 0.
					packageSize = packageStats == null ? 0 : (int) ((packageStats.codeSize / 1024)
							+ (packageStats.cacheSize / 1024) + (packageStats.dataSize / 1024));

					PackageManager pm = getApplicationContext()
							.getPackageManager();
					// Reset for each item so that a permission lookup that throws leaves the flag
					// at 0 while the item is still added.
					wifi = 0;
					try {
						PackageInfo pf = pm.getPackageInfo(
								ai.applicationInfo.packageName,
								PackageManager.GET_PERMISSIONS);
						String[] userPers = pf.requestedPermissions;

						// Stops at the first INTERNET entry, compared case-insensitively; an app
						// without it ends with 0.
						for (int z = 0; z < userPers.length; z++) {
							if (userPers[z]
									.equalsIgnoreCase("android.permission.INTERNET")) {
								wifi = 1;
								break;
							} else {
								wifi = 0;
							}

						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					LauncherItem item = new LauncherItem(icon, label, c,
							applicationInfo, system, wifi, packageSize);
					lvalue.add(item);
				}
			}
		}
		adapter = new LauncherAdapter(this, lvalue, activityManager);

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		buildDialog(this, position).show();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		buildDialog(this, arg2).show();
		// Returning true consumes the long press so onListItemClick does not open a second dialog
		// as well.
		return true;
	}

	/**
	 * The four items map to which 0 to 3 below in the order listed; position indexes the adapter's
	 * list, which is read once when the dialog is built.
	 */
	private Dialog buildDialog(final Context context, final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// The rows shown, not the list that a reload may be building.
		final ArrayList<LauncherItem> lvalue = ((LauncherAdapter) getListView().getAdapter()).lvalue;
		final String packageName = lvalue.get(position).getAm().packageName;
		builder.setTitle(getResources().getString(R.string.taskmanager_Operation));
		builder.setItems(new String[] {
				getResources()
						.getString(R.string.taskmanager_Switch_to_the_program),
				getResources()
						.getString(R.string.taskmanager_Uninstaller),
				getResources()
						.getString(R.string.taskmanager_Details),
				getResources()
						.getString(R.string.taskmanager_Stop_the_program) },
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case 0:
							// Skips rows belonging to this app itself; others are started through
							// their launcher component with an explicit ACTION_VIEW intent.
							if (!getApplication().getPackageName().equals(
									lvalue.get(position).getComponent()
											.getPackageName())) {
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent
										.setComponent(lvalue.get(position)
												.getComponent());
								startActivity(intent);
							}
							break;
						case 1:
							// A package: URI with ACTION_DELETE hands the choice to the system
							// uninstall screen; a start failure is only printed.
							Uri uri = Uri.fromParts("package", packageName,
									null);
							Intent it = new Intent(Intent.ACTION_DELETE, uri);
							try {
								context.startActivity(it);
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;
						case 2:
							Intent detailsIntent = new Intent();
							// Targets the settings details activity by explicit class name and
							// passes the package name under two extra keys; if no such activity
							// exists, startActivity throws and the trace is printed.
							detailsIntent
									.setClassName("com.android.settings",
											"com.android.settings.InstalledAppDetails");
							detailsIntent
									.putExtra(
											"com.android.settings.ApplicationPkgName",
											packageName);
							detailsIntent.putExtra("pkg", packageName);
							try {
								context.startActivity(detailsIntent);
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;
						case 3:
							activityManager.restartPackage(packageName);
							// Reloads the list so it reflects the process state after the stop
							// request.
							refresh();
							break;
						default:
							break;
						}
					}
				});
		builder.setPositiveButton(
				getResources().getString(R.string.taskmanager_Cancel), null);
		return builder.create();
	}
}
