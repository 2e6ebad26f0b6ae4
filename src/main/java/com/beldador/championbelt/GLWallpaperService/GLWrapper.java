/*
 * Hook that receives a GL object and returns the GL to use in its place.
 */
package com.beldador.championbelt.GLWallpaperService;

import javax.microedition.khronos.opengles.GL;

interface GLWrapper {
	GL wrap(GL gl);
}
