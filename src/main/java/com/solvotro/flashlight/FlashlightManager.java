package com.solvotro.flashlight;
// SKELETON: compile-only placeholder, to be replaced by the full class.
public class FlashlightManager {
	public static void setFlashlight(boolean on) {}
}
