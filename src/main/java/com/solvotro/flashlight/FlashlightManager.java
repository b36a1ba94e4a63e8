/*
 * All callers share the one static Camera, which is non-null from a switch-on until the next
 * switch-off. Each call reads the current parameters, changes only the flash mode and writes them
 * back.
 */
package com.solvotro.flashlight;

import android.hardware.Camera;

/**
 * Drives the back camera's flash as a torch. The camera stays open while the torch is on and is
 * released when it is switched off.
 */
public class FlashlightManager {

	private static Camera camera;

	/**
	 * true opens the back camera and puts its flash in torch mode; false turns the flash off and
	 * releases the camera. Switching off with no open camera does nothing.
	 */
	public static void setFlashlight(boolean on)
	{
		if (on)
		{
			// A repeated switch-on reuses the open camera and applies torch mode again.
			if (camera == null)
				camera = Camera.open();
			Camera.Parameters parameters = camera.getParameters();
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			camera.setParameters(parameters);
			// Some devices light the torch only while a preview is running.
			camera.startPreview();
		}
		else if (camera != null)
		{
			Camera.Parameters parameters = camera.getParameters();
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			camera.setParameters(parameters);
			camera.stopPreview();
			camera.release();
			// camera is cleared so that the next switch-on opens the camera again.
			camera = null;
		}
	}
}
