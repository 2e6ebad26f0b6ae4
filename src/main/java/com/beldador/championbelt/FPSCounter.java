/*
 * Shared static frame counters that yield a frames-per-second figure, refreshed only when the
 * delay passed in exceeds one second.
 */
package com.beldador.championbelt;

public class FPSCounter {
	static long	frameCounter	= 0;
	static long	lastFpsTime		= System.currentTimeMillis();
	private static double NOW_FPS = 60;
	static double NORM_FPS = 60;

	static double showFPS(int delay) {
		if (delay > 1000) {
			// Example: 75 frames over a 1250 ms delay gives 60 FPS.
			double FPS = ( frameCounter / (double) delay) * 1000;
			frameCounter = 0;
			lastFpsTime = System.currentTimeMillis();
			NOW_FPS = FPS;
		}
		return NOW_FPS;

	}
}
