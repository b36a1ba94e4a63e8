/*
 * Runs a full-screen launcher showing ten tools in a grid, where a tap starts the tool's activity
 * by class name. onCreate removes the title bar, sets the layout, hands the ad views to AdMaanger,
 * and wires an image that opens a dialog closed by touch. The icons and name arrays are parallel
 * and feed ImageBaseAdapter, and the grid position picks the class string in the click handler, so
 * all three orders must stay aligned.
 */
package com.solvotro.easybox;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.admob.android.ads.AdView;
import com.solvotro.ad.AdMaanger;

public class MainForm extends Activity {
	ImageView iv;
	AlertDialog builder;

	private int[] icons;
	private int[] name;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, which otherwise throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.main);

		AdView ad = (AdView) findViewById(R.id.ad);
		ImageView imgAd = (ImageView) findViewById(R.id.imgAd);
		new AdMaanger().manageAd(ad, imgAd, MainForm.this);

		iv = (ImageView) findViewById(R.id.i);
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				View view = LayoutInflater.from(MainForm.this).inflate(
						R.layout.easybox_dialog, null);

				// The dialog's onTouchEvent sees touches its views do not consume; any press
				// dismisses it, and returning true marks every touch as handled.
				builder = new AlertDialog(MainForm.this) {
					public boolean onTouchEvent(MotionEvent event) {
						switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							builder.dismiss();
							break;
						}

						return true;
					}
				};
				builder.setView(view);
				builder.show();
			}
		});

		// Index i here, in name, and case i below describe the same tool; reordering one without
		// the others opens the wrong activity.
		icons = new int[] { R.drawable.batteryinfo_icon,
				R.drawable.taskmanager_icon, R.drawable.flashlight_icon,
				R.drawable.ruler_icon, R.drawable.leqalholiday_icon,
				R.drawable.leveltool_icon, R.drawable.conversion_icon,
				R.drawable.takedecide_icon, R.drawable.unitconversion_icon,
				R.drawable.compass_ico };

		name = new int[] { R.string.batteryinfo, R.string.taskmanager,
				R.string.flashlight, R.string.ruler, R.string.leqalholiday,
				R.string.leveltool, R.string.conversion, R.string.takedecide,
				R.string.unitconversion, R.string.compass };

		GridView gv = (GridView) findViewById(R.id.gridview);
		gv.setAdapter(new ImageBaseAdapter(icons, name, MainForm.this));

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// Positions 0 to 9 match the ten array entries; any other position does nothing.
				switch (position) {
				case 0:
					startAct("com.solvotro.batteryinfo.BatteryInfo");
					break;
				case 1:
					startAct("com.solvotro.taskmanager.TaskManager");
					break;
				case 2:
					startAct("com.solvotro.flashlight.HandLight");
					break;
				case 3:
					startAct("com.solvotro.ruler.Ruler");
					break;
				case 4:
					startAct("com.solvotro.leqalHoliday.LeqalHoliday");
					break;
				case 5:
					startAct("com.solvotro.leveltool.Leveltool_LevelForm");
					break;
				case 6:
					startAct("com.solvotro.conversion.Conversion");
					break;
				case 7:
					startAct("com.solvotro.takedecide.TakeDecide");

					break;
				case 8:
					startAct("com.solvotro.unitconversion.UnitConversion");
					break;

				case 9:
					startAct("com.solvotro.compass.Compass");
					break;
				default:
					break;
				}

			}
		});
	}

	public void startAct(String packN) {
		// Setting a component makes the intent explicit, so ACTION_VIEW does not steer resolution;
		// the named class alone is started.
		Intent it = new Intent(Intent.ACTION_VIEW);
		// The class name is resolved inside the com.solvotro.easybox package, so the target must
		// be declared there or startActivity throws ActivityNotFoundException.
		ComponentName cn = new ComponentName("com.solvotro.easybox", packN);
		it.setComponent(cn);
		startActivity(it);
	}

}
