/*
 * Checks the renderer's choices and switches, stripe replacement in the update loop, that a vertex
 * keeps its texture coords, that textures are freed by name, and ScaleAnimator's stop at its end
 * value.
 */
package com.beldador.championbelt;

import static com.beldador.championbelt.ChampionBeltStart.awaitFrame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import com.beldador.championbelt.graphics.OpenGL;
import com.beldador.championbelt.graphics.Vertex;
import com.beldador.championbelt.textures.Textures;
import com.beldador.championbelt.utils.ScaleAnimator;

import java.util.Arrays;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OpenGLRendererTest {

	@Test
	public void chosenImagesAreDrawnAndSwitchedOffPartsAreNot() throws Exception {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(OpenGLRenderer.SHARED_PREFS_NAME, 0);
		// Title 2 and crest 3 select the ground2 and cimer3 textures, and rings off drops ring0.
		prefs.edit().putString("belt_wallpaper_title", "2").putString("belt_wallpaper_cimerImage", "3")
				.putBoolean("belt_wallpaper_rings_on", false).commit();
		WallpaperService.Engine engine = ChampionBeltStart.showWallpaper();
		assertEquals("{ground2=1, csik0=10, cimer3=2}", awaitFrame(drawn -> drawn.containsKey("cimer3")).toString());

		engine.onVisibilityChanged(false);
		// Background and crest off, rings back on, so only stripes and rings are left.
		prefs.edit().putBoolean("belt_wallpaper_bg_on", false).putBoolean("belt_wallpaper_crest_on", false)
				.putBoolean("belt_wallpaper_rings_on", true).commit();
		engine.onVisibilityChanged(true);
		assertEquals("{csik0=10, ring0=8}", awaitFrame(drawn -> drawn.containsKey("ring0")).toString());
		engine.onDestroy();
	}

	@Test
	public void aStripeThatLeavesTheScreenIsReplacedAndAnInnerOneIsNot() {
		OpenGLRenderer renderer = new OpenGLRenderer(RuntimeEnvironment.getApplication());
		// Unpauses so the update loop works, then sets up exactly three stripes.
		OpenGLRenderer.bPause = false;
		Objects.removeBalls();
		Objects.MAXLINES = 3;
		Objects.addnewBalls();
		ObjectBall leaving = Objects.myballs.get(0);
		leaving.from_to = 0;
		// Set to leave the screen.
		leaving.y = 12f;
		// A fourth ball, of the center_from_out kind, also put at y 12.
		Objects.addnewBall("center_from_out", 0);
		ObjectBall inner = Objects.myballs.get(3);
		inner.y = 12f;

		// One update pass: the leaving stripe is replaced, keeping three, and the inner one is
		// removed without one, so 4 balls become 3.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(3, Objects.myballs.size());
		assertFalse(Objects.myballs.contains(leaving));
		assertFalse(Objects.myballs.contains(inner));
		renderer.release();
	}

	@Test
	public void aVertexKeepsItsTextureCoordsWhenItsCoordsAreSetAgain() throws Exception {
		EGL10 egl = (EGL10) EGLContext.getEGL();
		float[] coords = { 0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f };
		Vertex vertex = new Vertex((GL10) egl.eglCreateContext(null, null, null, null).getGL()).setDimension(2)
				.setCoords(coords).setTextureCoords(coords).setCoords(coords);
		// The swaps bracket the draw, so lastFrame then holds only the draw's calls.
		egl.eglSwapBuffers(null, null);
		vertex.draw(false);
		egl.eglSwapBuffers(null, null);
		assertFalse(EGLContext.lastFrame.toString(), EGLContext.lastFrame.contains("glBindBuffer(34962, 0)"));
	}

	@Test
	public void everyTextureOfANameIsFreed() throws Exception {
		EGL10 egl = (EGL10) EGLContext.getEGL();
		new OpenGL((GL10) egl.eglCreateContext(null, null, null, null).getGL(), RuntimeEnvironment.getApplication());
		Textures.removeTextures();
		// Two textures for each of two names.
		for (String name : new String[] { "belt", "belt", "ring", "ring" }) {
			Textures.addTexture(name, Bitmap.createBitmap(2, 2, Bitmap.Config.RGB_565));
		}
		String belt = Arrays.toString(Textures.selectTextureIDs("belt"));
		String ring = Arrays.toString(Textures.selectTextureIDs("ring"));
		// Clears the recorded calls, so lastFrame holds only the frees.
		egl.eglSwapBuffers(null, null);
		Textures.removeTexture("belt");
		Textures.removeTextures();
		egl.eglSwapBuffers(null, null);
		// Each name is freed in one call of both its ids; belt, freed by removeTexture, is not
		// freed again by removeTextures.
		assertEquals("[glDeleteTextures(2, " + belt + ", 0), glDeleteTextures(2, " + ring + ", 0)]",
				EGLContext.lastFrame.toString());
	}

	@Test
	public void aShrinkingAnimatorRunsDownToItsEndAndStops() {
		// Runs from 0.4 down by 0.1: next gives 0.3, and three more calls give 0.2, where it
		// stays.
		ScaleAnimator shrink = new ScaleAnimator(0.4f, 0.2f, 0.1f, false);
		assertEquals(0.3f, shrink.next().value(), 0.001f);
		assertEquals(0.2f, shrink.next().next().next().value(), 0.001f);
	}
}
