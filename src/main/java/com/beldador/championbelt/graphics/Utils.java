/*
 * Collection of static helpers: display-size queries that also cache values in screenWidth and
 * screenHeight, scale factors derived from them, a throttled vibration call, random numbers, color
 * parsing, bitmap loading from raw resources, and conversion of boxed lists to primitive arrays.
 * The only state the helpers share is the cached sizes and the time of the last vibration.
 */
package com.beldador.championbelt.graphics;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Vibrator;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.beldador.championbelt.ChampionBeltWallpaperService;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class Utils {
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	private static Vibrator vibrator;
	/**
	 * Time of the last vibration; it starts at class load, so a vibrate request within 100 ms of
	 * loading is ignored.
	 */
	private static long vibrated = System.currentTimeMillis();

	public static int getHeight(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		Display display = wm.getDefaultDisplay();
		@SuppressWarnings("deprecation")
		int width = display.getWidth(); // deprecated
		screenWidth = width;									 
		return width;
	}

	public static int getWidth(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		Display display = wm.getDefaultDisplay();
		@SuppressWarnings("deprecation")
		int height = display.getHeight(); // deprecated
		screenHeight = height;
		return height;
	}

	public static float getScale(Context context) {
		// E.g. a value of 480 from getHeight gives 800/480 ≈ 1.667.
		return 800f / getHeight(context);
	}

	public static float getOGLScaleX(Context context) {
		int height = getHeight(context);
		return ((float) height) / 6.70f;
	}
	public static float getOGLScaleY(Context context) {
		int height = getWidth(context);
		return ((float) height) / 4.00f;
	}


	public static void alert(String sHead, String string, Context ctx) {
		// Any exception from building or showing the dialog is discarded, so a failed alert is
		// silent.
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
			builder.setTitle(sHead);
			builder.setMessage(string);
			builder.setPositiveButton("ok", null);
			builder.show();
		} catch (Exception e) {

		}
	}

	public static void vibratePhone(Context context, long lenghtInMS) {
		// Throttle: requests less than 100 ms after the last vibration are dropped.
		if (System.currentTimeMillis() - vibrated > 100) {
			vibrator = (Vibrator) context
					.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(lenghtInMS);// in milliseconds

			vibrated = System.currentTimeMillis();
		}
	}

	public static void getScreenBounds(Context c) {
		// Called only for its side effect of filling screenWidth and screenHeight.
		getWidth(c);
		getHeight(c);
	}

	public static float getRandomFloat() {
		// A new Random is created on every call, each seeded afresh.
		Random randomGenerator = new Random();
		return randomGenerator.nextFloat();
	}

	public static int getRandomInt(int maxvalue) {
		Random randomGenerator = new Random();
		// Returns 0 to maxvalue-1; maxvalue must be positive, or nextInt throws
		// IllegalArgumentException.
		int randomInt = randomGenerator.nextInt(maxvalue);
		return randomInt;
	}

	public static int getRandomInt(int maxvalue, int minvalue) {
		Random randomGenerator = new Random();
		// Returns minvalue up to maxvalue-1, e.g. (10, 3) yields 3 to 9; maxvalue must exceed
		// minvalue.
		int randomInt = randomGenerator.nextInt(maxvalue - minvalue)
				+ minvalue;

		return randomInt;
	}

	public static String getGLVersion(Context ctx) {
		ActivityManager am = (ActivityManager) ctx
				.getSystemService(Context.ACTIVITY_SERVICE);
		ConfigurationInfo info = am.getDeviceConfigurationInfo();
		return info.getGlEsVersion();
	}

	public static int RGB(int r, int g, int b) {
		// Packs a fully opaque ARGB color into one int.
		return Color.argb(255, r, g, b);
	}

	public static int[] RGB(String color_HTMLString) {
		// Parses RRGGBB, e.g. "1A2B3C" gives {26, 43, 60}; characters after the sixth are ignored.
		int r = Integer.parseInt(color_HTMLString.substring(0, 2), 16);
		int g = Integer.parseInt(color_HTMLString.substring(2, 4), 16);
		int b = Integer.parseInt(color_HTMLString.substring(4, 6), 16);

		return new int[] { r, g, b };
	}

	public static Bitmap loadBitmapResource(int resourceID, Bitmap.Config cfg) {
		// Depends on the static context of ChampionBeltWallpaperService having been set before
		// this is called.
		InputStream is = ChampionBeltWallpaperService.context.getResources()
				.openRawResource(resourceID);
		Bitmap mBitmap = null;
		try {
			BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
			bitmapOptions.inPreferredConfig = cfg;

			// The result stays null when decoding fails; the stream is closed in finally either
			// way.
			mBitmap = BitmapFactory.decodeStream(is, null, bitmapOptions);
		} catch (Exception e) {
			Log.e("bitmap loading exeption", e.getLocalizedMessage());
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
		return mBitmap;
	}

	public static int[] IntegerALTointA(ArrayList<Integer> al) {

		int[] intA = new int[al.size()];
		for (int i = 0; i < al.size(); i++) {
			Integer f = al.get(i);
			// Auto-unboxing means a null element throws NullPointerException; the float and short
			// versions below behave the same.
			intA[i] = f;
		}
		return intA;
	}

	public static float[] FloatALTofloatA(ArrayList<Float> al) {

		float[] floatA = new float[al.size()];
		for (int i = 0; i < al.size(); i++) {
			Float f = al.get(i);
			floatA[i] = f;
		}
		return floatA;
	}

	public static short[] ShortALToshortA(ArrayList<Short> al) {

		short[] shortA = new short[al.size()];
		for (int i = 0; i < al.size(); i++) {
			Short f = al.get(i);
			shortA[i] = f;
		}
		return shortA;
	}
}
