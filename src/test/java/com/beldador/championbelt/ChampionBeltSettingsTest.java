/*
 * Drives the settings activity: picking a list value stores it in the renderer's shared
 * preferences, tapping the more-wallpapers entry starts XmlParsing, destroying the activity
 * destroys its ad, and after setup every setting the renderer reads already holds its default.
 */
package com.beldador.championbelt;

import static com.beldador.championbelt.ChampionBeltStart.clickEntry;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChampionBeltSettingsTest {

	@Test
	public void aChosenValueIsStoredForTheRendererAndMoreWallpapersOpensTheList() {
		ActivityController<ChampionBeltSettings> controller = Robolectric.buildActivity(ChampionBeltSettings.class).setup();
		ChampionBeltSettings settings = controller.get();

		clickEntry(settings, "belt_wallpaper_line_numbers");
		// Item 3 of the stripe-count dialog stores the string "20".
		ChampionBeltStart.chooseInDialog(3);
		assertEquals("20", settings.getSharedPreferences(OpenGLRenderer.SHARED_PREFS_NAME, 0)
				.getString("belt_wallpaper_line_numbers", null));

		clickEntry(settings, ChampionBeltSettings.MORE_WALLPAPER_KEY);
		assertEquals(XmlParsing.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

		// Destroying the activity must end with a destroyAd call for its section.
		controller.destroy();
		List<ShadowLog.LogItem> asked = ShadowLog.getLogsForTag("AdController");
		assertEquals("destroyAd LEADBOLT_SECTION_ID", asked.get(asked.size() - 1).msg);
	}

	@Test
	public void theScreenHoldsEachSettingTheRendererReadsWithItsDefault() {
		ChampionBeltSettings settings = Robolectric.buildActivity(ChampionBeltSettings.class).setup().get();
		SharedPreferences prefs = settings.getSharedPreferences(OpenGLRenderer.SHARED_PREFS_NAME, 0);
		// Setup alone has written these, so the renderer finds values without the screen being
		// opened; each pair is key and stored default.
		String[][] stringDefaults = { { "belt_wallpaper_crestsize", "1" }, { "belt_wallpaper_inners", "ring1" },
				{ "belt_wallpaper_inner_colors", "color1" }, { "belt_wallpaper_cimerImage", "0" },
				{ "belt_wallpaper_title", "0" }, { "belt_wallpaper_balls", "ball0" }, { "belt_wallpaper_line_numbers", "10" } };
		for (String[] setting : stringDefaults) {
			assertEquals(setting[0], setting[1], prefs.getString(setting[0], null));
		}
		for (String key : new String[] { "belt_wallpaper_rings_on", "belt_wallpaper_bg_on", "belt_wallpaper_rotate_on",
				"belt_wallpaper_crest_on" }) {
			// getAll is used since these are stored as Booleans, and Boolean.TRUE checks the type
			// as well as the value.
			assertEquals(key, Boolean.TRUE, prefs.getAll().get(key));
		}
	}
}
