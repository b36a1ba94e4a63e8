/*
 * Checks that one orientation reading turns the dial. Start.phone registers an orientation sensor;
 * a heading of 90 sent to the activity's listener must rotate ivCompass to -90, the negated
 * heading.
 */
package com.solvotro.compass;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.solvotro.easybox.R;
import com.solvotro.easybox.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;

@RunWith(RobolectricTestRunner.class)
public class CompassTest {

	@Test
	public void headingTurnsDial() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Start.phone(app);
		Compass c = Robolectric.buildActivity(Compass.class).setup().get();
		SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		// The event reaches the activity only if setup registered it for TYPE_ORIENTATION, and
		// that needs the sensor Start.phone added.
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sm.getDefaultSensor(Sensor.TYPE_ORIENTATION))
				.setValues(new float[] { 90, 0, 0 }).build());
		assertEquals(-90f, c.findViewById(R.id.ivCompass).getRotation(), 0);
	}
}
