/*
 * Checks that the wallpaper draws its default frame, picks up a setting changed while hidden once
 * shown again, and draws again on a new surface of the same engine.
 */
package com.beldador.championbelt;

import static com.beldador.championbelt.ChampionBeltStart.awaitFrame;
import static org.junit.Assert.assertEquals;

import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChampionBeltWallpaperServiceTest {

	@Test
	public void drawsTheWallpaperAndShowsAChangedSettingWhenShownAgain() throws Exception {
		WallpaperService.Engine engine = ChampionBeltStart.showWallpaper();
		// Defaults: one background, ten stripes, eight rings and two crest draws.
		assertEquals("{ground=1, csik0=10, ring0=8, cimer=2}", awaitFrame(drawn -> drawn.containsKey("cimer")).toString());

		engine.onVisibilityChanged(false);
		RuntimeEnvironment.getApplication().getSharedPreferences(OpenGLRenderer.SHARED_PREFS_NAME, 0).edit()
				.putString("belt_wallpaper_line_numbers", "15").commit();
		// Showing again builds a new surface, and the next frame draws 15 stripes.
		engine.onVisibilityChanged(true);
		assertEquals("{ground=1, csik0=15, ring0=8, cimer=2}",
				awaitFrame(drawn -> Integer.valueOf(15).equals(drawn.get("csik0"))).toString());
		engine.onDestroy();
	}

	@Test
	public void drawsAgainOnANewSurfaceOfTheSameEngine() throws Exception {
		WallpaperService.Engine engine = ChampionBeltStart.showWallpaper();
		awaitFrame(drawn -> drawn.containsKey("cimer"));
		SurfaceHolder holder = engine.getSurfaceHolder();
		DisplayMetrics screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
		engine.onSurfaceDestroyed(holder);
		// Clears the old frame, which already holds the crest, so awaitFrame waits for one from
		// the new surface.
		EGLContext.lastFrame = new ArrayList<String>();
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBX_8888, screen.widthPixels, screen.heightPixels);
		assertEquals("{ground=1, csik0=10, ring0=8, cimer=2}", awaitFrame(drawn -> drawn.containsKey("cimer")).toString());
		engine.onDestroy();
	}
}
