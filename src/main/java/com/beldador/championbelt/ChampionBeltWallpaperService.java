/*
 * Supplies the wallpaper engine: each engine draws with its own OpenGLRenderer on a GL thread, and
 * context holds the running service between onCreate and onDestroy.
 */
package com.beldador.championbelt;

import android.content.Context;

import com.beldador.championbelt.GLWallpaperService.GLWallpaperService;

public class ChampionBeltWallpaperService extends GLWallpaperService {

	public static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		context = null;
	}

	@Override
	public Engine onCreateEngine() {
		return new BeltEngine();
	}

	class BeltEngine extends GLEngine {
		private final OpenGLRenderer renderer = new OpenGLRenderer(ChampionBeltWallpaperService.this);

		BeltEngine() {
			setRenderer(renderer);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			// Runs after super.onDestroy has joined the GL thread, so nothing is drawing with the
			// renderer any more.
			renderer.release();
		}
	}
}
