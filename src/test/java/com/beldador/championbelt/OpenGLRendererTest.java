package com.beldador.championbelt;

import static com.beldador.championbelt.ChampionBeltStart.awaitFrame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OpenGLRendererTest {

	@Test
	public void chosenImagesAreDrawnAndSwitchedOffPartsAreNot() throws Exception {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(OpenGLRenderer.SHARED_PREFS_NAME, 0);
		prefs.edit().putString("belt_wallpaper_title", "2").putString("belt_wallpaper_cimerImage", "3")
				.putBoolean("belt_wallpaper_rings_on", false).commit();
		WallpaperService.Engine engine = ChampionBeltStart.showWallpaper();
		assertEquals("{ground2=1, csik0=10, cimer3=2}", awaitFrame(drawn -> drawn.containsKey("cimer3")).toString());

		engine.onVisibilityChanged(false);
		prefs.edit().putBoolean("belt_wallpaper_bg_on", false).putBoolean("belt_wallpaper_crest_on", false)
				.putBoolean("belt_wallpaper_rings_on", true).commit();
		engine.onVisibilityChanged(true);
		assertEquals("{csik0=10, ring0=8}", awaitFrame(drawn -> drawn.containsKey("ring0")).toString());
		engine.onDestroy();
	}

	@Test
	public void aStripeThatLeavesTheScreenIsReplacedAndAnInnerOneIsNot() {
		OpenGLRenderer renderer = new OpenGLRenderer(RuntimeEnvironment.getApplication());
		OpenGLRenderer.bPause = false;
		Objects.removeBalls();
		Objects.MAXLINES = 3;
		Objects.addnewBalls();
		ObjectBall leaving = Objects.myballs.get(0);
		leaving.from_to = 0;
		leaving.y = 12f;
		Objects.addnewBall("center_from_out", 0);
		ObjectBall inner = Objects.myballs.get(3);
		inner.y = 12f;

		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(3, Objects.myballs.size());
		assertFalse(Objects.myballs.contains(leaving));
		assertFalse(Objects.myballs.contains(inner));
		renderer.release();
	}
}
