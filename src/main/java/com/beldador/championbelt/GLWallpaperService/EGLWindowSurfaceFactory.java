/*
 * Makes and destroys EGL window surfaces; the GL thread passes its SurfaceHolder as the native
 * window and destroys each surface after unbinding it.
 */
package com.beldador.championbelt.GLWallpaperService;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

interface EGLWindowSurfaceFactory {
	EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config, Object nativeWindow);
	void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface);
}
