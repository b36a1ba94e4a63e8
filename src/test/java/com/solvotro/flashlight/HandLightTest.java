/*
 * Tests the flashlight screen on the phone from Start.phone. screen reads the main layout's
 * background colour. idle advances the main looper's clock so timed colour patterns step. tap
 * clicks a view inside the pattern popup. The cases cover the colour and brightness bars, the
 * pattern popup and its timing, the LED torch and the Back button.
 */
package com.solvotro.flashlight;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solvotro.easybox.R;
import com.solvotro.easybox.Start;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class HandLightTest {

	private ActivityController<HandLight> controller;
	private HandLight light;

	@Before
	public void setUp() throws Exception {
		Start.phone(RuntimeEnvironment.getApplication());
		controller = Robolectric.buildActivity(HandLight.class).setup();
		light = controller.get();
	}

	private int screen() {
		// Assumes the background is a ColorDrawable; anything else makes this cast throw.
		return ((ColorDrawable) light.findViewById(R.id.linearLyout1).getBackground()).getColor();
	}

	private void idle(int ms) {
		// idleFor moves the paused clock forward and runs every task due within that span, so
		// delays can be checked to the millisecond.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private void tap(PopupWindow pop, int id) {
		pop.getContentView().findViewById(id).performClick();
	}

	@Test
	public void colourAndBrightnessBarsPaintTheScreen() {
		assertEquals(0xFFFFFFFF, screen());
		light.findViewById(R.id.imageViewColor).performClick();
		SeekBar color = (SeekBar) light.findViewById(R.id.seekBarColor);
		assertTrue(color.isShown());
		color.setProgress(100);
		// Colour bar progress 100 gives 0xFF00FF08.
		assertEquals(0xFF00FF08, screen());
		((SeekBar) light.findViewById(R.id.seekBarLight)).setProgress(51);
		// Brightness progress 51 gives a window brightness of 0.8 and a 0xFFDDDDDD background.
		assertEquals(0.8f, light.getWindow().getAttributes().screenBrightness, 0.001f);
		assertEquals(0xFFDDDDDD, screen());
	}

	@Test
	public void popupRunsPatternsAndNormalCloses() {
		light.findViewById(R.id.imageViewSign).performClick();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		tap(pop, R.id.textView8);
		assertFalse(pop.isShowing());
		assertEquals(0xFFFFFFFF, screen());
		light.findViewById(R.id.imageViewSign).performClick();
		assertTrue(pop.isShowing());
		assertEquals("Police car", ((TextView) pop.getContentView().findViewById(R.id.textView4)).getText());
		tap(pop, R.id.textView4);
		assertFalse(pop.isShowing());
		idle(300);
		// The police pattern shows blue 300 ms after the tap and red 300 ms after that.
		assertEquals(0xFF0000FF, screen());
		idle(300);
		assertEquals(0xFFFF0000, screen());
		// Back ends the pattern with the screen.
		light.findViewById(R.id.imageViewBack).performClick();
		controller.pause().stop().destroy();
		// After destroy, no more ticks repaint the screen, so it stays red through the next 600
		// ms.
		idle(600);
		assertEquals(0xFFFF0000, screen());
	}

	@Test
	public void patternStepsColoursAndDelaysApartUntilStopped() {
		light.findViewById(R.id.imageViewSign).performClick();
		tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), R.id.textView3);
		// Three colours: green, blue, red, an empty tick, green again, over delays 300, 300, 100, 300, 300.
		idle(300);
		assertEquals(0xFF00FF00, screen());
		idle(300);
		assertEquals(0xFF0000FF, screen());
		idle(100);
		assertEquals(0xFFFF0000, screen());
		// Timeline from the tap: green at 300, blue at 600, red at 700, an empty tick at 1000,
		// green at 1300. At 999 the screen is still red.
		idle(299);
		assertEquals(0xFFFF0000, screen());
		// The extra 301 ms reaches 1300, where green returns.
		idle(301);
		assertEquals(0xFF00FF00, screen());
		// The light button stops the pattern, so 2 s later the colour has not changed.
		light.findViewById(R.id.imageViewLight).performClick();
		idle(2000);
		assertEquals(0xFF00FF00, screen());
	}

	@Test
	public void ledSwitchesTheTorchAndLeavingTurnsItOff() {
		TextView led = (TextView) light.findViewById(R.id.imageViewLED);
		led.performClick();
		// The label flips between " SCREEN" while the torch is on and "   LED" while it is off;
		// the leading spaces are part of the expected text.
		assertEquals(" SCREEN", led.getText());
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flash());
		led.performClick();
		assertEquals("   LED", led.getText());
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, flash());
		led.performClick();
		// The third click turns the torch back on, so pausing and stopping must turn it off and
		// leave CLICK_LED at 0.
		controller.pause().stop();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, flash());
		assertEquals(0, HandLight.CLICK_LED);
	}

	private String flash() {
		return Camera.open(0).getParameters().getFlashMode();
	}

	@Test
	public void backCloses() {
		light.findViewById(R.id.imageViewBack).performClick();
		assertTrue(light.isFinishing());
	}
}
