/*
 * onCreate finds the dial view and the orientation sensor, onResume registers the listener and
 * onPause removes it, so readings arrive only while the screen is in front. Each reading sets the
 * dial's rotation directly, with no smoothing.
 */
package com.solvotro.compass;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.solvotro.easybox.R;

/**
 * Turns the dial to the heading the orientation sensor reports, so the dial's north points north
 * and the fixed pointer above it marks the heading.
 */
public class Compass extends Activity {
	ImageView ivCompass;
	SensorManager sensorManager;
	Sensor orientation;

	/**
	 * Example: facing east, values[0] is 90, so the dial turns 90° anticlockwise and its north
	 * mark sits on the left, which is where north lies.
	 */
	private SensorEventListener listener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			// values[0] is the azimuth in degrees clockwise from north; the dial turns the other
			// way.
			ivCompass.setRotation(-event.values[0]);
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, and the platform throws if the
		// order is reversed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.compass_compass);
		ivCompass = (ImageView) findViewById(R.id.ivCompass);
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		orientation = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// SENSOR_DELAY_UI asks for a rate suited to screen updates.
		sensorManager.registerListener(listener, orientation,
				SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The sensor keeps running while registered, so the listener goes when the screen is left.
		sensorManager.unregisterListener(listener);
	}
}
