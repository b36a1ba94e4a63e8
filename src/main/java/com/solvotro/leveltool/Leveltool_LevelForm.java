/*
 * onCreate finds rect, bead and the accelerometer, and onResume and onPause register and remove
 * the listener, so readings arrive only while the screen is in front. Each reading scales the x
 * and y components against one g into offsets within rect. The bead is moved there directly, with
 * no smoothing or filtering.
 */
package com.solvotro.leveltool;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.solvotro.easybox.R;

/**
 * A bubble level: the bead sits in the middle of rect while the phone lies flat and floats towards
 * the raised side as the accelerometer reports a tilt.
 */
public class Leveltool_LevelForm extends Activity {
	View rect;
	ImageView bead;
	SensorManager sensorManager;
	Sensor accelerometer;

	private SensorEventListener listener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			// x is negative when the right edge is lower and y negative when the top edge is lower,
			// so the bead goes left for a negative x and down for a negative y. One g along an
			// axis takes it to the edge of rect.
			float maxX = (rect.getWidth() - bead.getWidth()) / 2f;
			// The sizes are read on every event, so before layout they are zero, both limits are 0
			// and the bead stays centred.
			float maxY = (rect.getHeight() - bead.getHeight()) / 2f;
			// Example: with rect 300 px wide and a bead of 40 px, maxX is 130, so x = 4.9 m/s²,
			// about half of g, moves the bead about 65 px right.
			bead.setTranslationX(clamp(event.values[0] / SensorManager.GRAVITY_EARTH * maxX, maxX));
			bead.setTranslationY(clamp(-event.values[1] / SensorManager.GRAVITY_EARTH * maxY, maxY));
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.leveltool_main);
		rect = findViewById(R.id.rect);
		bead = (ImageView) findViewById(R.id.bead);
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// Lying flat, the phone reads x and y near 0, so the bead sits centred.
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}

	@Override
	protected void onResume() {
		super.onResume();
		sensorManager.registerListener(listener, accelerometer,
				SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	protected void onPause() {
		super.onPause();
		sensorManager.unregisterListener(listener);
	}

	/** Keeps an offset within -max..max, so a jolt beyond one g leaves the bead inside rect. */
	private float clamp(float offset, float max) {
		return Math.max(-max, Math.min(max, offset));
	}
}
