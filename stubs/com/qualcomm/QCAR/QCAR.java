package com.qualcomm.QCAR;

/**
 * Stand-in for Vuforia's AR engine, which no registry serves: no camera and no tracking; it only
 * tells whether it was started.
 */
public class QCAR {

	private static boolean initialized;

	/**
	 * Vuforia's init returns a progress value, polled up to 100; this one returns nothing.
	 */
	public static void init() {
		initialized = true;
	}

	public static boolean isInitialized() {
		return initialized;
	}
}
