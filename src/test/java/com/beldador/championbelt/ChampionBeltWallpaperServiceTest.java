package com.beldador.championbelt;

import static com.beldador.championbelt.ChampionBeltStart.awaitFrame;
import static org.junit.Assert.assertEquals;

import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChampionBeltWallpaperServiceTest {

	@Test
	public void drawsTheWallpaperAndShowsAChangedSettingWhenShownAgain() throws Exception {
		WallpaperService.Engine engine = ChampionBeltStart.showWallpaper();
		assertEquals("{ground=1, csik0=10, ring0=8, cimer=2}", awaitFrame(drawn -> drawn.containsKey("cimer")).toString());

		engine.onVisibilityChanged(false);
		RuntimeEnvironment.getApplication().getSharedPreferences(OpenGLRenderer.SHARED_PREFS_NAME, 0).edit()
				.putString("belt_wallpaper_line_numbers", "15").commit();
		engine.onVisibilityChanged(true);
		assertEquals("{ground=1, csik0=15, ring0=8, cimer=2}",
				awaitFrame(drawn -> Integer.valueOf(15).equals(drawn.get("csik0"))).toString());
		engine.onDestroy();
	}
}
