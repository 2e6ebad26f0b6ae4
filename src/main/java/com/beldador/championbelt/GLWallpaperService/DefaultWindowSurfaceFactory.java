/*
 * Creates and destroys EGL window surfaces; creation blocks, polling every 10 ms until EGL hands
 * back a non-null surface.
 */
package com.beldador.championbelt.GLWallpaperService;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

class DefaultWindowSurfaceFactory implements EGLWindowSurfaceFactory {

	public EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display,
			EGLConfig config, Object nativeWindow) {
		EGLSurface result = null;
		// Retry until the surface can be created
		while(result==null){
			// Any throwable from EGL is discarded and a null result just leads to another attempt,
			// so this returns only once a surface exists.
			try {
				result = egl.eglCreateWindowSurface(display, config, nativeWindow, null);
			} catch (Throwable t) {
			} finally {
				if(result==null){
					try {
						Thread.sleep(10);
					} catch (InterruptedException t) {
					}
				}
			}
		}
		return result;
	}

	public void destroySurface(EGL10 egl, EGLDisplay display,
			EGLSurface surface) {
		egl.eglDestroySurface(display, surface);
	}

}
