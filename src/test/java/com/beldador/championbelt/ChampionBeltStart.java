/*
 * Holds a walkthrough test that takes the app through each of its parts in turn and prints what it
 * sees, plus the helpers the other tests share. showWallpaper and awaitFrame read frames from
 * EGLContext.lastFrame, which drawn turns into draw counts per vertex; clickEntry, chooseInDialog
 * and row tap settings rows and dialog items, idling the main looper so posted work runs.
 */
package com.beldador.championbelt;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beldador.championbelt.graphics.Vertex;
import com.beldador.championbelt.graphics.Vertexes;

import java.time.Duration;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.microedition.khronos.egl.EGLContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app in its host, Robolectric, doing the Android system's part for each job:
 * mvn -B test -Dtest=ChampionBeltStart
 */
@RunWith(RobolectricTestRunner.class)
public class ChampionBeltStart {

	@Test
	public void start() throws Exception {
		System.out.println("== The live wallpaper: shown on the home screen");
		System.out.println("(vertexes: ground* background, csik0 stripes, ring0 rings, cimer* crest)");
		WallpaperService.Engine engine = showWallpaper();
		// A frame holding the crest is a full frame of the belt.
		System.out.println("Last frame drew (vertex=draws): " + awaitFrame(drawn -> drawn.containsKey("cimer")));
		ObjectBall stripe = Objects.myballs.get(0);
		float x = stripe.x, y = stripe.y;
		// Runs the main looper's posted tasks over 2 s of its clock, which moves the stripes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		System.out.println("Update loop, 2 s: stripe 0 moved from (" + x + ", " + y + ") to (" + stripe.x + ", " + stripe.y + ")");
		// Returns only once the GL thread has dropped its surface.
		engine.onVisibilityChanged(false);
		System.out.println("Hidden");

		System.out.println("== The settings screen");
		ChampionBeltSettings settings = Robolectric.buildActivity(ChampionBeltSettings.class).setup().get();
		PreferenceScreen screen = settings.getPreferenceScreen();
		for (int i = 0; i < screen.getPreferenceCount(); i++) {
			Preference entry = screen.getPreference(i);
			System.out.println("  " + entry.getTitle() + " [" + entry.getKey() + "] = "
					+ screen.getSharedPreferences().getAll().get(entry.getKey()));
		}
		clickEntry(settings, "belt_wallpaper_line_numbers");
		// Item 0 picks five stripes, seen when the wallpaper is shown again.
		chooseInDialog(0);
		System.out.println("Chose 'Number of stripes': belt_shared_prefs now holds belt_wallpaper_line_numbers = "
				+ settings.getSharedPreferences(OpenGLRenderer.SHARED_PREFS_NAME, 0).getString("belt_wallpaper_line_numbers", null));
		clickEntry(settings, ChampionBeltSettings.MORE_WALLPAPER_KEY);
		Intent more = shadowOf(settings).getNextStartedActivity();
		System.out.println("'More wallpapers' starts " + more.getComponent().getClassName());

		System.out.println("== The more-wallpapers list");
		XmlParsing list = Robolectric.buildActivity(XmlParsing.class, more).setup().get();
		ListView rows = list.findViewById(R.id.parsinglist);
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			System.out.println("  row " + i + ": " + ((TextView) row(rows, i).findViewById(R.id.name)).getText());
		}
		rows.performItemClick(row(rows, 1), 1, 1);
		Intent link = shadowOf(list).getNextStartedActivity();
		System.out.println("Tapping row 1 starts " + link.getAction() + " " + link.getData());

		System.out.println("== The boot receiver");
		// Clears the log so only the boot broadcast's ad calls are printed.
		ShadowLog.clear();
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		for (ShadowLog.LogItem asked : ShadowLog.getLogsForTag("AdController")) {
			System.out.println("  the ad SDK was asked: " + asked.msg);
		}

		System.out.println("== The live wallpaper: shown again");
		engine.onVisibilityChanged(true);
		// Waits for five stripe draws, the value chosen above, read again when the engine is
		// shown.
		System.out.println("Last frame drew (vertex=draws): " + awaitFrame(drawn -> Integer.valueOf(5).equals(drawn.get("csik0"))));
		// Surface destroyed before onDestroy, in the system's order.
		engine.onSurfaceDestroyed(engine.getSurfaceHolder());
		engine.onDestroy();
		System.out.println("Destroyed");
	}

	/** Creates the wallpaper's engine as the system does, and shows it full screen. */
	static WallpaperService.Engine showWallpaper() {
		// A fresh list, so a frame from an earlier engine cannot satisfy awaitFrame.
		EGLContext.lastFrame = new ArrayList<String>();
		ChampionBeltWallpaperService service = Robolectric.buildService(ChampionBeltWallpaperService.class).create().get();
		WallpaperService.Engine engine = service.onCreateEngine();
		SurfaceHolder holder = engine.getSurfaceHolder();
		DisplayMetrics screen = service.getResources().getDisplayMetrics();
		// The system's order; the GL thread draws only after both a holder and visibility have
		// arrived.
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBX_8888, screen.widthPixels, screen.heightPixels);
		engine.onVisibilityChanged(true);
		return engine;
	}

	/** Waits, 10 s at the most, for a frame that is done; gives what the last frame drew. */
	static Map<String, Integer> awaitFrame(Predicate<Map<String, Integer>> done) throws InterruptedException {
		Map<String, Integer> drawn = new HashMap<String, Integer>();
		// 500 tries of 20 ms give the 10 s; the empty map fails the callers' predicates, and after
		// a timeout the last map is still returned so an assertion shows it.
		for (int i = 0; i < 500 && !done.test(drawn); i++) {
			Thread.sleep(20);
			try {
				drawn = drawn(EGLContext.lastFrame);
			} catch (ConcurrentModificationException e) {
				// the GL thread is still adding vertexes
			}
		}
		return drawn;
	}

	/** Each vertex that a frame drew, by the texture bound, with its number of draws, in drawing order. */
	static Map<String, Integer> drawn(List<String> frame) {
		// Maps each vertex's texture id to its name in Vertexes.vertexMap.
		Map<Integer, String> names = new HashMap<Integer, String>();
		for (Map.Entry<String, Vertex> vertex : Vertexes.vertexMap.entrySet()) {
			names.put(vertex.getValue().mTextureId, vertex.getKey());
		}
		Map<String, Integer> drawn = new LinkedHashMap<String, Integer>();
		String bound = null;
		for (String call : frame) {
			if (call.startsWith("glBindTexture(")) {
				// Takes the second argument: "glBindTexture(t, 7)" gives 7 and so the vertex
				// holding texture 7; an unknown id gives null.
				bound = names.get(Integer.valueOf(call.substring(call.indexOf(", ") + 2, call.length() - 1)));
			} else if (call.startsWith("glDrawArrays(")) {
				// Each draw counts for the texture bound at that moment; draws before any bind
				// count under null.
				drawn.merge(bound, 1, Integer::sum);
			}
		}
		return drawn;
	}

	/** Taps the settings screen's row of that key. */
	static void clickEntry(ChampionBeltSettings settings, String key) {
		PreferenceScreen screen = settings.getPreferenceScreen();
		int position = 0;
		// The key must be on the screen; its index there is taken as its row in the list.
		while (!screen.getPreference(position).getKey().equals(key)) {
			position++;
		}
		ListView list = settings.getListView();
		list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
		// Idling runs what the click posts, such as showing a dialog.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps that item of the list dialog that is shown. */
	static void chooseInDialog(int item) {
		// The latest dialog must be an AlertDialog with a list.
		ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		options.performItemClick(row(options, item), item, item);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Builds a fresh view of that row rather than the one on screen; enough to click or read it.
	 */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}
}
