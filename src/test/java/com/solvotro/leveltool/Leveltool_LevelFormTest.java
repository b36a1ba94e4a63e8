/*
 * Drives the level screen with accelerometer events sent straight to the sensor listeners and
 * reads back the bead view's translation. A tilt steeper than gravity pins the bead to the edge of
 * the rect view, a smaller one moves it in proportion, and a flat reading puts it back at the
 * centre.
 */
package com.solvotro.leveltool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.solvotro.easybox.R;
import com.solvotro.easybox.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;

@RunWith(RobolectricTestRunner.class)
public class Leveltool_LevelFormTest {
	SensorManager sm;

	@Test
	public void tiltMovesBeadFlatCentresIt() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Start.phone(app);
		Leveltool_LevelForm l = Robolectric.buildActivity(Leveltool_LevelForm.class).setup().get();
		sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		View bead = l.findViewById(R.id.bead);
		// Right and top edges lower: the bead goes left and down, no further than rect allows.
		tilt(-20, -4);
		// The bead can travel half the leftover width either way from the centre. This must be
		// positive, or the clamp checks below prove nothing.
		float max = (l.findViewById(R.id.rect).getWidth() - bead.getWidth()) / 2f;
		assertTrue(max > 0);
		assertEquals(-max, bead.getTranslationX(), 0.01);
		// The y reading of -4 is below gravity, so it is not clamped: the offset is max times
		// 4/9.81, about 0.41 max, with the opposite sign to the reading.
		assertEquals(max * 4 / SensorManager.GRAVITY_EARTH, bead.getTranslationY(), 0.01);
		tilt(0, 0);
		assertEquals(0, bead.getTranslationX(), 0);
		assertEquals(0, bead.getTranslationY(), 0);
	}

	/**
	 * Sends one accelerometer event to the registered listeners, with z fixed at standard gravity.
	 * sm must be set before the first call.
	 */
	void tilt(float x, float y) {
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { x, y, SensorManager.GRAVITY_EARTH }).build());
	}
}
