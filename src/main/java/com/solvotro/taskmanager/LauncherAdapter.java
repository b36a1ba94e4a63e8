/*
 * Turns each LauncherItem into a list row built in code. The icon sits on the left, a close button
 * on the right, and a centre block holds the name, the package size and two indicator images. Rows
 * are rebuilt on every getView call, while the four indicator bitmaps are decoded once in init and
 * shared by all rows. Pressing the close button opens a confirmation dialog; OK calls
 * ActivityManager.restartPackage with the item's package name and then TaskManager.refresh.
 */
package com.solvotro.taskmanager;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotro.easybox.R;

import java.util.ArrayList;

public class LauncherAdapter extends BaseAdapter {

	TaskManager taskManager;
	ArrayList<LauncherItem> lvalue;
	ActivityManager activityManager;
	Bitmap bitmap1, bitmap2, bitmap3, bitmap4;
	/**
	 * Every icon gets this same id; each icon sits in its own row layout, so the ids never meet
	 * within one parent.
	 */
	static int IMAGEVIEW_ID = 1;

	public LauncherAdapter(TaskManager t, ArrayList<LauncherItem> l,
			ActivityManager activityManager) {
		this.taskManager = t;
		this.lvalue = l;
		this.activityManager = activityManager;
		// Decodes the shared bitmaps once here, so composeItem only assigns them.
		init();
	}

	public void init() {
		bitmap1 = BitmapFactory.decodeResource(taskManager.getResources(),
				R.drawable.taskmanager_one);
		bitmap2 = BitmapFactory.decodeResource(taskManager.getResources(),
				R.drawable.taskmanager_two);
		bitmap3 = BitmapFactory.decodeResource(taskManager.getResources(),
				R.drawable.taskmanager_three);
		bitmap4 = BitmapFactory.decodeResource(taskManager.getResources(),
				R.drawable.taskmanager_four);

	}

	@Override
	public int getCount() {
		return lvalue.size();
	}

	@Override
	public Object getItem(int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return composeItem(position);

	}

	public View composeItem(final int position) {
		RelativeLayout relativeLayout = new RelativeLayout(taskManager);
		int size = this.getCount();
		// The background uses the top image for the first row, the centre image for middle rows
		// and the bottom image for the last row. With one item, position 0 is also size - 1, so
		// the top image is set and then replaced by the bottom image.
		if (position == 0) {
			relativeLayout.setBackgroundResource(R.drawable.taskmanager_up);
		}
		if (position == 0 || position == (size - 1)) {

		} else {
			relativeLayout.setBackgroundResource(R.drawable.taskmanager_center);
		}
		if (position == (size - 1)) {
			relativeLayout.setBackgroundResource(R.drawable.taskmanager_down);
		}

		// The icon gets a fixed 40 by 58 px box pinned to the left edge.
		RelativeLayout.LayoutParams rlayout1 = new RelativeLayout.LayoutParams(
				40, 58);
		rlayout1.setMargins(5, 0, 0, 10);
		rlayout1.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		ImageView iv = new ImageView(taskManager);
		iv.setId(IMAGEVIEW_ID);
		iv.setImageDrawable(lvalue.get(position).getIcon());
		iv.setAdjustViewBounds(true);

		relativeLayout.addView(iv, rlayout1);

		RelativeLayout.LayoutParams rlayout2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlayout2.setMargins(0, 14, 15, 0);
		rlayout2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

		// close button: asks before stopping the package
		ImageView iv1 = new ImageView(taskManager);
		// This image is decoded again for every row, unlike the four bitmaps from init.
		iv1.setImageBitmap(BitmapFactory.decodeResource(taskManager
				.getResources(), R.drawable.taskmanager_fork));
		relativeLayout.addView(iv1, rlayout2);
		iv1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						taskManager);
				builder.setTitle(taskManager.getResources().getString(
						R.string.taskmanager_Operation));
				builder.setMessage(taskManager.getResources().getString(
						R.string.taskmanager_Whether_to_stop_program));
				builder.setPositiveButton(taskManager.getResources().getString(
						R.string.taskmanager_OK),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// position is fixed when the row is built, but the item is looked
								// up only when OK is pressed, so this uses whatever element sits
								// at that index at that moment.
								activityManager
										.restartPackage(lvalue.get(position)
												.getComponent()
												.getPackageName());
								taskManager.refresh();
							}
						});
				builder.setNegativeButton(taskManager.getResources().getString(
						R.string.taskmanager_Cancel), null);
				builder.show();
			}

		});

		RelativeLayout relativeLayoutCenter = new RelativeLayout(taskManager);
		RelativeLayout.LayoutParams rlayout3 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		rlayout3.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		DisplayMetrics dm = new DisplayMetrics();
		taskManager.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int widthPixels = dm.widthPixels;
		// The side margins are 0.203125 of the screen width: at 480 px, 0.203125 * 480 = 97.5,
		// which truncates to 97.
		int MarginScale = (int) (0.203125 * widthPixels);
		rlayout3.setMargins(MarginScale, 0, MarginScale, 0);
		relativeLayout.addView(relativeLayoutCenter, rlayout3);

		// name and package size
		LinearLayout linearLayout = new LinearLayout(taskManager);
		linearLayout.setPadding(0, 10, 0, 0);
		TextView tv = new TextView(taskManager);
		tv.setText(lvalue.get(position).getName());

		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.addView(tv);

		LauncherItem dp = lvalue.get(position);
		TextView textView = new TextView(taskManager);
		// The stored number is printed as-is with a KB suffix; no unit conversion happens here.
		int x = dp.getPackageSize();
		textView.setText("(" + x + "KB)");
		linearLayout.addView(textView);

		RelativeLayout.LayoutParams rlayout4 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlayout4.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		relativeLayoutCenter.addView(linearLayout, rlayout4);

		// system and wifi indicator images
		RelativeLayout relativeLayoutSys = new RelativeLayout(taskManager);
		RelativeLayout.LayoutParams rlayoutSys = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlayoutSys.setMargins(0, 14, 0, 0);
		rlayoutSys.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
				RelativeLayout.TRUE);
		relativeLayoutCenter.addView(relativeLayoutSys, rlayoutSys);
		ImageView iv2 = new ImageView(taskManager);
		iv2.setAdjustViewBounds(true);

		// A nonzero system value selects bitmap1 and zero selects bitmap3; below, a wifi value of
		// 0 selects bitmap4 and any other value bitmap2.
		if (lvalue.get(position).getSystem() != 0) {
			iv2.setImageBitmap(bitmap1);
		} else {
			iv2.setImageBitmap(bitmap3);
		}

		ImageView iv3 = new ImageView(taskManager);

		if (lvalue.get(position).getWifi() == 0) {

			iv3.setImageBitmap(bitmap4);
		} else {
			iv3.setImageBitmap(bitmap2);
		}

		RelativeLayout.LayoutParams rlayoutSys1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlayoutSys1.addRule(RelativeLayout.ALIGN_PARENT_TOP,
				RelativeLayout.TRUE);
		// A generated id lets the second indicator be placed BELOW this one in the same
		// RelativeLayout.
		iv2.setId(View.generateViewId());

		relativeLayoutSys.addView(iv2, rlayoutSys1);
		RelativeLayout.LayoutParams rlayoutSys2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlayoutSys2.addRule(RelativeLayout.BELOW, iv2.getId());

		relativeLayoutSys.addView(iv3, rlayoutSys2);

		return relativeLayout;
	}
}
